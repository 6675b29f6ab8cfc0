/*
 * Checks the splash screen both ways it can end. Left alone, it runs its start-up steps, sets its
 * progress bar to five and opens the home screen. Destroyed early, it starts nothing.
 */
package com.ixlemex.guesstheemojianswers.activities;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.ixlemex.guesstheemojianswers.AppTestBase;
import com.ixlemex.guesstheemojianswers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoadingActivityTest extends AppTestBase {

    @Test
    public void startUpStepsEndOnTheHomeScreen() throws Exception {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // waitFor keeps idling the main looper, so results posted by the steps are delivered until
        // the screen finishes.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(5, ((ProgressBar) activity.findViewById(R.id.loadingProgress)).getProgress());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void destroyedBeforeTheStepsEndOpensNothing() throws Exception {
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        controller.pause().stop().destroy();
        // Gives the background steps time to post, then delivers what they posted. Because the
        // screen is already destroyed, no start may be recorded.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
