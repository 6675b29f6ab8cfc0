/*
 * Drives the answer screens under Robolectric and checks their behaviour. It opens a language
 * screen, waits for its answers to load in the background, then checks the heading, the rows,
 * level paging, the go-to box, the language bar, the answer dialog, the game button and the ad
 * count. The English, French and movie screens each report two levels; English level 1 holds ten
 * puzzles and level 2 holds three. Tests reach a screen through open, which returns only once the
 * heading names a level, so later steps never act on a screen that is still loading.
 */
package com.ixlemex.guesstheemojianswers.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixlemex.guesstheemojianswers.AppTestBase;
import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.activities.languages.EnglishAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.FrenchAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.MovieAnswersActivity;
import com.ixlemex.guesstheemojianswers.util.FontLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AnswerActivityTest extends AppTestBase {

    /**
     * Package ids that the app button and the store links are expected to target, one for the
     * emoji game and one for the movie game.
     */
    private static final String GAME = "org.example.emojigame";
    private static final String MOVIE_GAME = "org.example.emojigame.movies";

    /**
     * The answer screens are opened directly rather than through the splash screen, so the fonts
     * are loaded here before each test.
     */
    @Before
    public void loadFontsAsTheSplashDoes() {
        FontLoader.getOrCreate(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the screen up to onResume, then idles the main looper until the heading contains
     * LEVEL. waitFor gives up after ten seconds, and the heading assertions that follow would then
     * fail.
     */
    private static <T extends AnswerActivity> T open(Class<T> screen) throws Exception {
        T activity = Robolectric.buildActivity(screen).setup().get();
        waitFor(() -> heading(activity).contains("LEVEL"));
        return activity;
    }

    private static String heading(AnswerActivity activity) {
        return ((TextView) activity.findViewById(R.id.lblHeading)).getText().toString();
    }

    private static ListView list(AnswerActivity activity) {
        return activity.findViewById(R.id.lstResults);
    }

    /**
     * Clicks a row the way the list would, using the adapter's view and the position as both
     * position and id. It returns the latest dialog shown, which is the answer dialog when the
     * click opened one.
     */
    private static Dialog tapRow(AnswerActivity activity, int position) {
        ListView list = list(activity);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return ShadowDialog.getLatestDialog();
    }

    private static void click(AnswerActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Counts how many of the dialog's five emoji slots are visible; a puzzle with two emojis
     * should show two and hide three.
     */
    private static int shownSlots(Dialog dialog) {
        int shown = 0;
        for (int id : new int[]{R.id.emoji1, R.id.emoji2, R.id.emoji3, R.id.emoji4, R.id.emoji5}) {
            shown += dialog.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void opensOnTheFirstLevelWithTheLoadingDialogGone() throws Exception {
        EnglishAnswersActivity activity = open(EnglishAnswersActivity.class);

        assertEquals("ENGLISH ANSWERS - LEVEL 1 of 2", heading(activity));
        assertEquals(10, list(activity).getAdapter().getCount());
        // The first dialog shown in the test must be hidden once the level is on screen.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        // Row 1 is the second puzzle, so its number reads 2, and its strip holds one image per
        // emoji: two here.
        View row = list(activity).getAdapter().getView(1, null, list(activity));
        assertEquals("2", ((TextView) row.findViewById(R.id.lblNumber)).getText().toString());
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.rowEmojis)).getChildCount());
    }

    @Test
    public void leavingBeforeTheAnswersLoadDropsTheLoad() throws Exception {
        // Occupies the serial AsyncTask executor with a task that waits on the latch. Any load the
        // screen queues must then wait behind it while the screen is destroyed.
        CountDownLatch left = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                left.await();
            } catch (InterruptedException ignored) {
            }
        });
        // The screen is torn down while its load cannot yet run. Releasing the latch then lets the
        // queued work run against a destroyed screen.
        Robolectric.buildActivity(EnglishAnswersActivity.class).setup().pause().stop().destroy();
        left.countDown();

        // A task added to the same serial executor runs only after the work queued before it has
        // ended, so its countdown shows the load has finished. Idling the looper then delivers
        // whatever the load posted, which must not throw.
        CountDownLatch loaded = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nextAndPrevWrapAndEachLanguageKeepsItsLevel() throws Exception {
        // Level 2 holds three puzzles. Next from the last level wraps to level 1, and Prev from
        // level 1 wraps to the last level.
        EnglishAnswersActivity english = open(EnglishAnswersActivity.class);
        click(english, R.id.btnNextLevel);
        assertEquals("ENGLISH ANSWERS - LEVEL 2 of 2", heading(english));
        assertEquals(3, list(english).getAdapter().getCount());
        click(english, R.id.btnNextLevel);
        assertEquals("ENGLISH ANSWERS - LEVEL 1 of 2", heading(english));
        click(english, R.id.btnPrevLevel);
        assertEquals("ENGLISH ANSWERS - LEVEL 2 of 2", heading(english));

        // A newly opened English screen starts on level 2, where the previous English screen
        // stopped. French, not visited in this test, still starts on level 1.
        assertEquals("ENGLISH ANSWERS - LEVEL 2 of 2", heading(open(EnglishAnswersActivity.class)));
        assertEquals("RÉPONSES FRANCIAS - LEVEL 1 of 2", heading(open(FrenchAnswersActivity.class)));
    }

    @Test
    public void goToLevelTakesOnlyALevelInRange() throws Exception {
        EnglishAnswersActivity activity = open(EnglishAnswersActivity.class);
        EditText level = activity.findViewById(R.id.edtLevel);
        // 0 and 3 fall outside 1 to 2, and the empty entry and the word are not numbers. Each gets
        // the same toast and leaves the level unchanged.
        for (String wrong : new String[]{"0", "3", "", "two"}) {
            ShadowToast.reset();
            level.setText(wrong);
            click(activity, R.id.btnGotoLevel);
            assertEquals("Sorry!! You must enter a level between 1 and 2.", ShadowToast.getTextOfLatestToast());
            assertEquals("ENGLISH ANSWERS - LEVEL 1 of 2", heading(activity));
        }

        // The reset makes the null check below prove that a valid entry raises no toast at all.
        ShadowToast.reset();
        level.setText("2");
        click(activity, R.id.btnGotoLevel);
        assertEquals("ENGLISH ANSWERS - LEVEL 2 of 2", heading(activity));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void languageBarOpensTheChosenLanguageInstead() throws Exception {
        EnglishAnswersActivity activity = open(EnglishAnswersActivity.class);
        // Choosing a language replaces this screen: it finishes and starts the French screen.
        click(activity, R.id.btnFrench);

        assertTrue(activity.isFinishing());
        assertEquals(FrenchAnswersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowOpensItsAnswerWithOneSlotPerEmoji() throws Exception {
        EnglishAnswersActivity activity = open(EnglishAnswersActivity.class);
        // The second puzzle of level 1 opens with two emoji slots shown, and the close button
        // hides the dialog.
        Dialog dialog = tapRow(activity, 1);
        assertEquals("ANSWER", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        assertEquals("STARFISH", ((TextView) dialog.findViewById(R.id.lblAnswer)).getText().toString());
        assertEquals(2, shownSlots(dialog));
        dialog.findViewById(R.id.dialogClose).performClick();
        assertFalse(dialog.isShowing());

        // The third puzzle of level 2 fills all five slots.
        click(activity, R.id.btnNextLevel);
        dialog = tapRow(activity, 2);
        assertEquals("WEATHER FORECAST", ((TextView) dialog.findViewById(R.id.lblAnswer)).getText().toString());
        assertEquals(5, shownSlots(dialog));
    }

    @Test
    public void appButtonShowsTheAnswerAndOpensTheGameOrItsListing() throws Exception {
        EnglishAnswersActivity activity = open(EnglishAnswersActivity.class);
        // With neither the game nor the store package installed, the app button shows the answer
        // in a toast and starts nothing.
        Dialog dialog = tapRow(activity, 0);
        dialog.findViewById(R.id.toApp).performClick();
        assertEquals("SUNFLOWER", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the store package is installed, the same button opens the game's market listing.
        install("com.android.vending");
        dialog.findViewById(R.id.toApp).performClick();
        assertEquals("market://details?id=" + GAME, shadowOf(activity).getNextStartedActivity().getDataString());

        // Once the game has an activity with a MAIN/LAUNCHER filter, the button starts that
        // activity instead of the listing.
        ComponentName game = new ComponentName(GAME, GAME + ".Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(game, launcher);
        dialog.findViewById(R.id.toApp).performClick();
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void movieScreenReadsTheMoviesAndOpensTheMovieGame() throws Exception {
        // The store is installed first, so the app button below opens a market listing whose id
        // shows it targets the movie game.
        install("com.android.vending");
        MovieAnswersActivity activity = open(MovieAnswersActivity.class);
        assertEquals("MOVIE ANSWERS - LEVEL 1 of 2", heading(activity));
        // The movie screen hides the language bar.
        assertEquals(View.GONE, activity.findViewById(R.id.languageBarSelector).getVisibility());

        Dialog dialog = tapRow(activity, 0);
        assertEquals("CARS", ((TextView) dialog.findViewById(R.id.lblAnswer)).getText().toString());
        dialog.findViewById(R.id.toApp).performClick();
        assertEquals("market://details?id=" + MOVIE_GAME, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void adsShowOnEveryOtherAnswerAndOnBack() throws Exception {
        // The home screen, the language screen and the answer screen each start loading their
        // banner ad once set up.
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, LanguageActivity.class)) {
            assertTrue(((AdView) Robolectric.buildActivity(screen).setup().get().findViewById(R.id.adView)).isLoading());
        }
        EnglishAnswersActivity activity = open(EnglishAnswersActivity.class);
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoading());
        // getShowCount is a static count, so the checks below are made relative to its value here.
        int shown = InterstitialAd.getShowCount();
        // The first answer shows an interstitial and the second does not.
        tapRow(activity, 0).dismiss();
        assertEquals(shown + 1, InterstitialAd.getShowCount());
        tapRow(activity, 1).dismiss();
        assertEquals(shown + 1, InterstitialAd.getShowCount());

        // A new screen continues the same rotation: the third answer overall shows the second
        // interstitial, so the turn is not reset per screen.
        activity = open(EnglishAnswersActivity.class);
        tapRow(activity, 2).dismiss();
        assertEquals(shown + 2, InterstitialAd.getShowCount());

        // Back also shows an interstitial, here right after an answer that showed one.
        activity.onBackPressed();
        assertEquals(shown + 3, InterstitialAd.getShowCount());
    }
}
