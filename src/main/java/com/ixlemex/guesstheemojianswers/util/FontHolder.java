/*
 * Loads two typefaces from raw resources into static fields when the eagerly created instance is
 * built at class initialization. It can also apply a typeface from any raw resource to an
 * activity's text view. Both paths go through FontLoader, so FontLoader.getOrCreate must have run
 * with a context before this class is first used.
 */
package com.ixlemex.guesstheemojianswers.util;

import android.graphics.Typeface;
import android.widget.TextView;

import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.activities.common.AbstractActivity;

public class FontHolder {

    public final String tag = getClass().getSimpleName();
    private static FontHolder instance = new FontHolder();
    public static Typeface hintsTypeface;
    public static Typeface faTypeface;

    /**
     * Every construction overwrites both static typefaces; the eager instance does this once, when
     * the class initializes.
     */
    public FontHolder(){
        hintsTypeface = FontLoader.getInstance().loadTypeface(R.raw.hints);

        faTypeface = FontLoader.getInstance().loadTypeface(R.raw.fa);

    }

    public static FontHolder getInstance(){
        return instance;
    }

    public void applyTypeface(AbstractActivity activity, int viewId, int rawResource) {
        if (activity.findViewById(viewId) != null) {
            // Loads a fresh Typeface on every call, including the temporary-file copy, with no
            // caching. A null result leaves the view's font unchanged.
            Typeface typeface = FontLoader.getInstance().loadTypeface(rawResource);
            if (typeface != null) {
                ((TextView) activity.findViewById(viewId)).setTypeface(typeface);
            }
        }
    }

}
