/*
 * Shows a message dialog with a positive button and an optional negative one, then enlarges the
 * button and message text using dimension resources. A single shared instance serves all callers.
 * showDialog calls the two private sizing helpers only after the dialog has been shown, because
 * they look up the buttons and message view on the live dialog.
 */
package com.ixlemex.guesstheemojianswers.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import com.ixlemex.guesstheemojianswers.R;

public class DialogHelper {

    private static DialogHelper instance = new DialogHelper();

    public static DialogHelper getInstance() {
        return instance;
    }

    public void showDialog(final Activity activity, final String message, String positive, String negative, DialogInterface.OnClickListener positiveFunction) {

        // Does nothing for a finishing activity, whose window can no longer host a dialog.
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(positive, positiveFunction);
            // With a null or empty label, the negative button is left out; the dialog then keeps
            // it hidden.
            if (negative != null && !negative.equals("")) {
                // A null listener makes this button dismiss the dialog without further action.
                builder.setNegativeButton(negative, null);
            }

            // show() both creates and displays the dialog. The text sizes are set afterwards
            // because getButton and findViewById need the created dialog.
            AlertDialog dialog = builder.show();
            setButtonTextSize(activity, dialog, DialogInterface.BUTTON_POSITIVE, R.dimen.textMedium);
            setButtonTextSize(activity, dialog, DialogInterface.BUTTON_NEGATIVE, R.dimen.textMedium);
            setViewTextSize(activity, dialog, android.R.id.message, R.dimen.textLarge);
        }
    }

    private void setViewTextSize(Activity activity, AlertDialog dialog, int viewId, int textSizeId) {
        // getDimension returns the resource value in pixels, which is why the size is applied with
        // COMPLEX_UNIT_PX rather than sp.
        float textSize = activity.getResources().getDimension(textSizeId);
        // The view id must exist in the dialog's layout; the result is used without a null check.
        TextView view = (TextView)dialog.findViewById(viewId);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void setButtonTextSize(Activity activity, AlertDialog dialog, int buttonId, int textSizeId) {
        float textSize = activity.getResources().getDimension(textSizeId);
        // Throws for an id that is not one of the dialog's three buttons.
        Button button = dialog.getButton(buttonId);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
