package com.ixlemex.guesstheemojianswers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlemex.guesstheemojianswers.activities.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (kept out of the default run): launches the splash screen in Robolectric,
 * lets its start-up steps end, opens the screen it starts and prints that screen's visible texts.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The splash finishes itself when its steps end; waitFor stops after ten seconds, and next
        // is null if it has not finished by then.
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The intent names the next screen only by class name, so the class is loaded to build
        // that screen with the same intent.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screenClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();

        System.out.println("Screen: " + screenClass.getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    /**
     * Skips a hidden view together with all its children; prints non-empty texts only, indented by
     * two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
