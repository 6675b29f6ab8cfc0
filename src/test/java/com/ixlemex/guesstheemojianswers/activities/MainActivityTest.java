/*
 * Checks the home screen: the install badges of the two games, and what the game buttons and
 * badges open with or without the game or the store installed. It also checks the exit dialog on
 * Back and the screen-view and event lines written to the log. Install state comes from
 * Robolectric's package manager, which install in the base class fills, so each test sets up only
 * the packages it needs.
 */
package com.ixlemex.guesstheemojianswers.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.ixlemex.guesstheemojianswers.AppTestBase;
import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.activities.languages.MovieAnswersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    private static final String GAME = "org.example.emojigame";
    private static final String MOVIE_GAME = "org.example.emojigame.movies";

    /**
     * Checks a badge's text, its solid background colour and its text colour. The background must
     * be a ColorDrawable, or the cast fails.
     */
    private static void assertBadge(MainActivity activity, int id, int text, int background, int textColor) {
        TextView badge = activity.findViewById(id);
        assertEquals(activity.getString(text), badge.getText().toString());
        assertEquals(activity.getColor(background), ((ColorDrawable) badge.getBackground()).getColor());
        assertEquals(textColor, badge.getCurrentTextColor());
    }

    @Test
    public void badgesFollowTheInstalledGamesOnEveryStart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // With nothing installed, both badges ask to be installed, in white text on the
        // not-installed colour.
        assertBadge(activity, R.id.installStateEmoji, R.string.lbl_click_to_install, R.color.colorNotInstalled, 0xffffffff);
        assertBadge(activity, R.id.installStateMovie, R.string.lbl_click_to_install, R.color.colorNotInstalled, 0xffffffff);

        install(GAME);
        // Runs the screen back through onRestart to onResume, so the badges must be re-read on
        // start. Only the game installed in between switches to installed, with black text.
        controller.pause().stop().restart().start().resume();

        assertBadge(activity, R.id.installStateEmoji, R.string.lbl_installed, R.color.colorInstalled, 0xff000000);
        assertBadge(activity, R.id.installStateMovie, R.string.lbl_click_to_install, R.color.colorNotInstalled, 0xffffffff);
    }

    @Test
    public void gameButtonOpensTheLanguagePickerWhenTheGameIsInstalled() {
        install(GAME);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the game installed, its button opens the language picker.
        activity.findViewById(R.id.btnNormalEmoji).performClick();

        assertEquals(LanguageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gameBadgeOpensTheStoreListingWhenTheGameIsMissing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the store, the badge opens the web listing through an intent that carries
        // FLAG_ACTIVITY_NEW_TASK.
        activity.findViewById(R.id.installStateEmoji).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + GAME, web.getDataString());
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Once the store is installed, the game button opens the market listing instead.
        install("com.android.vending");
        activity.findViewById(R.id.btnNormalEmoji).performClick();
        assertEquals("market://details?id=" + GAME, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void moviesButtonAndBadgeFollowTheMovieGame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the movie game, the movies button opens its web listing; once the game is
        // installed, the badge opens the movie answers screen.
        activity.findViewById(R.id.btnEmojiMovies).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + MOVIE_GAME, shadowOf(activity).getNextStartedActivity().getDataString());

        install(MOVIE_GAME);
        activity.findViewById(R.id.installStateMovie).performClick();
        assertEquals(MovieAnswersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back does not leave at once. It shows a dialog whose buttons use the medium text size
        // and whose message uses the large one.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure you would like to exit?", shadowOf(dialog).getMessage().toString());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(activity.getResources().getDimension(R.dimen.textMedium), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getTextSize(), 0.01);
        assertEquals(activity.getResources().getDimension(R.dimen.textLarge), ((TextView) dialog.findViewById(android.R.id.message)).getTextSize(), 0.01);

        // The dialog's click handling runs from the main looper, so it is idled before checking.
        // No must leave the screen open with nothing started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Yes must start an intent in the home category and finish the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenViewsAndButtonEventsReachTheTracker() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnNormalEmoji).performClick();

        // Log lines under the Logger tag must carry the screen name and the button's category,
        // action and label in the format AppController writes them. The whole log is passed as the
        // message so a failure shows what was logged.
        String logged = ShadowLog.getLogsForTag("Logger").toString();
        assertTrue(logged, logged.contains("Screen: com.ixlemex.guesstheemojianswers - Main Activity"));
        assertTrue(logged, logged.contains("Event: BUTTON / INSTALL / Guess The Emoji"));
    }
}
