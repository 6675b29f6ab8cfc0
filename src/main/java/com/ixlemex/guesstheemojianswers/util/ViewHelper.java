/*
 * Static helpers that find a view by id in an activity, dialog or parent view, then change its
 * visibility, background color, typeface, text color or text. Each method does nothing when the
 * container is null or the id is not found. The typeface, color and text helpers choose a cast by
 * the view's runtime simple class name rather than by instanceof. A view whose class name fits
 * none of their branches is left unchanged.
 */
package com.ixlemex.guesstheemojianswers.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlemex.guesstheemojianswers.activities.common.AbstractActivity;
import com.ixlemex.guesstheemojianswers.dialogs.BaseDialog;

public class ViewHelper {

    public static void hideView(Activity activity, int viewId) {
        if (activity != null) {
            View view = activity.findViewById(viewId);
            if (view != null) {
                // GONE removes the view from the layout as well as hiding it, unlike
                // makeInvisible, which keeps the view's space.
                view.setVisibility(View.GONE);
            }
        }
    }

    public static void setBackgroundColor(Activity activity, int viewId, int color) {
        if (activity != null) {
            View view = activity.findViewById(viewId);
            if (view != null) {
                // The color argument is a color resource id resolved through ContextCompat, not a
                // packed ARGB value.
                view.setBackgroundColor(ContextCompat.getColor(activity, color));
            }
        }
    }

    public static void setTypeface(AbstractActivity activity, int viewId, int fontId) {
        if (activity != null) {
            View view = activity.findViewById(viewId);
            if (view != null) {
                // The typeface is loaded before the class-name check, so a view that matches no
                // branch still costs a resource copy.
                Typeface typeface = FontLoader.getInstance().loadTypeface(fontId);
                String viewType = view.getClass().getSimpleName();
                // TextView and EditText need an exact name match, while any class whose simple
                // name contains Button takes the button branch.
                if (viewType.equals("TextView")) {
                    ((TextView) view).setTypeface(typeface);
                } else if (viewType.contains("Button")) {
                    ((Button) view).setTypeface(typeface);
                } else if (viewType.equals("EditText")) {
                    ((EditText) view).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * The color is a string parsed by Color.parseColor, for example "#FF0000". An unparsable
     * string throws IllegalArgumentException, but only inside a matched branch.
     */
    public static void setTextColor(Activity activity, int viewId, String color) {
        if (activity != null) {
            View view = activity.findViewById(viewId);
            if (view != null) {
                String viewType = view.getClass().getSimpleName();
                // Unlike setTypeface and setTextOnDialog, the button branch here requires the
                // exact name Button, so custom button subclasses are left unchanged.
                if (viewType.equals("TextView")) {
                    ((TextView) view).setTextColor(Color.parseColor(color));
                } else if (viewType.equals("Button")) {
                    ((Button) view).setTextColor(Color.parseColor(color));
                } else if (viewType.equals("EditText")) {
                    ((EditText) view).setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    public static void setTextOnDialog(BaseDialog dialog, int viewId, String text) {
        if (dialog != null) {
            View view = dialog.findViewById(viewId);
            if (view != null) {
                String viewType = view.getClass().getSimpleName();
                // Buttons are matched with contains, as in setTypeface, so any class whose simple
                // name includes Button gets its text set.
                if (viewType.equals("TextView")) {
                    ((TextView) view).setText(text);
                } else if (viewType.contains("Button")) {
                    ((Button) view).setText(text);
                } else if (viewType.equals("EditText")) {
                    ((EditText) view).setText(text);
                }
            }
        }
    }

    public static void setTextOnActivity(Activity activity, int viewId, String text) {
        if (activity != null) {
            View view = activity.findViewById(viewId);
            if (view != null) {
                String viewType = view.getClass().getSimpleName();
                // QuizButton is listed separately because this method matches names exactly; other
                // button subclasses are skipped.
                if (viewType.equals("TextView")) {
                    ((TextView) view).setText(text);
                } else if (viewType.equals("QuizButton")) {
                    ((Button) view).setText(text);
                } else if (viewType.equals("Button")) {
                    ((Button) view).setText(text);
                } else if (viewType.equals("EditText")) {
                    ((EditText) view).setText(text);
                }
            }
        }
    }

    public static void makeInvisible(View parentView, int viewId) {
        if (parentView != null) {
            View view = parentView.findViewById(viewId);
            if (view != null) {
                // INVISIBLE hides the view but keeps its space in the layout.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Works like hideView but looks the view up in a dialog.
     */
    public static void hideDialogView(Dialog dialog, int viewId) {
        if (dialog != null) {
            View view = dialog.findViewById(viewId);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Searches the parent's whole subtree, so the target can be any descendant, not only a direct
     * child.
     */
    public static void showChild(View parent, int childViewId) {
        if (parent != null) {
            View view = parent.findViewById(childViewId);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void showView(Activity activity, int viewId) {
        if (activity != null) {
            View view = activity.findViewById(viewId);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The counterpart of hideDialogView, making the dialog's view visible again.
     */
    public static void showDialogView(Dialog dialog, int viewId) {
        if (dialog != null) {
            View view = dialog.findViewById(viewId);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
