/*
 * Dialog that shows a question's answer in upper case and up to five emoji images, loaded from app
 * assets with Picasso. The constructor fills everything at once, so the Question must already hold
 * its answer and emoji list. Close dismisses the dialog. The to-app button repeats the answer in a
 * toast and launches the app named by packageName.
 */
package com.ixlemex.guesstheemojianswers.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.models.Question;
import com.ixlemex.guesstheemojianswers.util.ClickBinder;
import com.ixlemex.guesstheemojianswers.util.StoreLauncher;
import com.ixlemex.guesstheemojianswers.util.ViewHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AnswerDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Kept so the to-app click can toast the answer again.
     */
    private Question question;
    /**
     * Package passed to StoreLauncher.launchApp on the to-app click.
     */
    private String packageName;

    public AnswerDialog(Context context, Question question, String packageName) {
        super(context);
        // Content must be set before any view lookup below, otherwise the ids are not found.
        this.setContentView(R.layout.dialog_question);

        this.packageName = packageName;
        this.question = question;
        ViewHelper.setTextOnDialog(this, R.id.dialogTitle, "ANSWER");

        ViewHelper.setTextOnDialog(this, R.id.lblAnswer, question.getAnswer().toUpperCase());

        ArrayList<String> emojis = question.getEmojis();
        ClickBinder.setClickListener(this, R.id.dialogClose, this);
        ClickBinder.setClickListener(this, R.id.toApp, this);

        ImageView emojiImage1 = (ImageView)this.findViewById(R.id.emoji1);
        ImageView emojiImage2 = (ImageView)this.findViewById(R.id.emoji2);
        ImageView emojiImage3 = (ImageView)this.findViewById(R.id.emoji3);
        ImageView emojiImage4 = (ImageView)this.findViewById(R.id.emoji4);
        ImageView emojiImage5 = (ImageView)this.findViewById(R.id.emoji5);

        // All five slots start hidden; each is shown only if the list reaches its index and the
        // entry is non-null. For a list of three whose second entry is null, slots 1 and 3 appear.
        // Entries past the fifth are ignored.
        ViewHelper.hideDialogView(this, R.id.emoji1);
        ViewHelper.hideDialogView(this, R.id.emoji2);
        ViewHelper.hideDialogView(this, R.id.emoji3);
        ViewHelper.hideDialogView(this, R.id.emoji4);
        ViewHelper.hideDialogView(this, R.id.emoji5);

        int length = emojis.size();

        if(length >= 1 && emojis.get(0) != null){
            Picasso.with(context)
                    .load("file:///android_asset/emojis/"+emojis.get(0)+".png")
                    .into(emojiImage1);
            // The slot is shown at once; Picasso fills the image asynchronously.
            ViewHelper.showDialogView(this, R.id.emoji1);
        }

        if(length >= 2 && emojis.get(1) != null){
            Picasso.with(context)
                    .load("file:///android_asset/emojis/"+emojis.get(1)+".png")
                    .into(emojiImage2);
            ViewHelper.showDialogView(this, R.id.emoji2);
        }

        if(length >= 3 && emojis.get(2) != null){
            Picasso.with(context)
                    .load("file:///android_asset/emojis/"+emojis.get(2)+".png")
                    .into(emojiImage3);
            ViewHelper.showDialogView(this, R.id.emoji3);
        }

        if(length >= 4 && emojis.get(3) != null){
            Picasso.with(context)
                    .load("file:///android_asset/emojis/"+emojis.get(3)+".png")
                    .into(emojiImage4);
            ViewHelper.showDialogView(this, R.id.emoji4);
        }

        if(length >= 5 && emojis.get(4) != null){
            Picasso.with(context)
                    .load("file:///android_asset/emojis/"+emojis.get(4)+".png")
                    .into(emojiImage5);
            ViewHelper.showDialogView(this, R.id.emoji5);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.dialogClose:
                this.dismiss();
                break;
            case R.id.toApp:
                // Shows the upper-cased answer in a short toast, then launches the app for
                // packageName.
                Toast.makeText(this.getContext(), question.getAnswer().toUpperCase(), Toast.LENGTH_SHORT).show();
                StoreLauncher.launchApp(this.getContext(), this.packageName);
                break;
        }
    }
}
