/*
 * Opens the search and level screens and checks that each layout starts with a text that reads the
 * screen's name.
 */
package com.ixlemex.guesstheemojianswers.activities;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlemex.guesstheemojianswers.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class PlainScreensTest extends AppTestBase {

    /**
     * Takes the root of the inflated layout under the content frame and reads its first child.
     * That child must be a TextView, or the cast fails.
     */
    private static String heading(Activity activity) {
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }

    @Test
    public void searchScreenShowsItsLayout() {
        assertEquals("SEARCH", heading(Robolectric.buildActivity(SearchActivity.class).setup().get()));
    }

    @Test
    public void levelScreenShowsItsLayout() {
        assertEquals("LEVEL", heading(Robolectric.buildActivity(LevelActivity.class).setup().get()));
    }
}
