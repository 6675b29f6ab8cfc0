/*
 * Checks that each of the six language buttons on the picker starts its own answer screen, and
 * that the picker itself stays open after all six clicks.
 */
package com.ixlemex.guesstheemojianswers.activities;

import com.ixlemex.guesstheemojianswers.AppTestBase;
import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.activities.languages.AmericanAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.EnglishAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.FrenchAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.GermanAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.ItalianAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.SpanishAnswersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class LanguageActivityTest extends AppTestBase {

    @Test
    public void eachButtonOpensItsLanguageAndThePickerStays() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // The two arrays are paired by index. A new language needs its button and its screen added
        // at the same place in both.
        int[] buttons = {R.id.btnEnglish, R.id.btnAmerican, R.id.btnFrench, R.id.btnGerman, R.id.btnItalian, R.id.btnSpanish};
        Class<?>[] screens = {EnglishAnswersActivity.class, AmericanAnswersActivity.class, FrenchAnswersActivity.class,
                GermanAnswersActivity.class, ItalianAnswersActivity.class, SpanishAnswersActivity.class};

        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertFalse(activity.isFinishing());
    }
}
