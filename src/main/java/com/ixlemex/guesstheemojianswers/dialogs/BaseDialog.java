/*
 * Base for the app's dialogs. It applies a no-title style and feature and a transparent window
 * background, so only the layout's own shapes show, and keeps the creating context public.
 */
package com.ixlemex.guesstheemojianswers.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.ixlemex.guesstheemojianswers.R;

public abstract class BaseDialog extends Dialog {

    /** The context the dialog was created with */
    public Context context;

    public BaseDialog(Context context) {
        super(context, R.style.Dialog_NoTitlebar);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also dismisses explicitly after the default handling.
        this.dismiss();
    }
}
