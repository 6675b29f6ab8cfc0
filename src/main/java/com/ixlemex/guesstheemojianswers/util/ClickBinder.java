/*
 * Attaches a click listener to a view looked up by id, with one overload for a dialog and one for
 * an activity.
 */
package com.ixlemex.guesstheemojianswers.util;

import android.view.View;

import com.ixlemex.guesstheemojianswers.activities.common.AbstractActivity;
import com.ixlemex.guesstheemojianswers.dialogs.BaseDialog;

public class ClickBinder {

    public static void setClickListener(final BaseDialog dialog, final int id, final View.OnClickListener listener) {
        final View view = dialog.findViewById(id);
        // An id that is not found is ignored without error, so a layout lacking the view does not
        // throw and the listener is never attached.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setClickListener(final AbstractActivity activity, final int id, final View.OnClickListener listener){
        final View view = activity.findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
