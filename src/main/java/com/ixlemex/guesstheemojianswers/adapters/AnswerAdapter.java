/*
 * Fills a ListView with one row per puzzle of a level. Each row shows the puzzle's 1-based
 * position and one image per emoji name, which Picasso loads from the app's assets. getView reuses
 * a recycled row when it is given one, so each call clears the emoji strip before filling it
 * again.
 */
package com.ixlemex.guesstheemojianswers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.models.Question;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One row a puzzle of the page: its number on the page and its emoji images. The answer itself is
 * left to the answer dialog.
 */
public class AnswerAdapter extends ArrayAdapter<Question> {

    /**
     * Every row is built from the row_answer layout, and ArrayAdapter keeps the given list as its
     * data, so rows appear in list order.
     */
    public AnswerAdapter(Context context, ArrayList<Question> questions) {
        super(context, R.layout.row_answer, questions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ListView may hand back a row it no longer shows. A new row is inflated without
        // attaching it, because the ListView adds the returned view itself.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.row_answer, parent, false);
        }
        ((TextView) row.findViewById(R.id.lblNumber)).setText(String.valueOf(position + 1));

        LinearLayout emojiRow = (LinearLayout) row.findViewById(R.id.rowEmojis);
        // A reused row still holds the images of the puzzle it showed before. Without this call it
        // would show both sets.
        emojiRow.removeAllViews();
        for (String emoji : getItem(position).getEmojis()) {
            ImageView image = new ImageView(getContext());
            // Each image fills the strip's height, and adjustViewBounds lets its width follow the
            // bitmap's aspect ratio.
            image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setAdjustViewBounds(true);
            emojiRow.addView(image);
            // Each name maps to a PNG under assets/emojis. Picasso loads it off the main thread
            // and sets it on the image when it is ready.
            Picasso.with(getContext())
                    .load("file:///android_asset/emojis/" + emoji + ".png")
                    .into(image);
        }
        return row;
    }
}
