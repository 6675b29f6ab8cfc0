/*
 * Checks the prize-draw screen: its action bar, the page it loads with JavaScript enabled, how its
 * web client routes market links, and the progress dialog driven by the page's load progress.
 * openScreen loads the fonts and builds a fresh screen with its WebView before each test.
 */
package com.ixlemex.guesstheemojianswers.activities;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ixlemex.guesstheemojianswers.AppTestBase;
import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.util.FontLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppsActivityTest extends AppTestBase {

    private AppsActivity activity;
    private WebView webView;

    @Before
    public void openScreen() {
        FontLoader.getOrCreate(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppsActivity.class).setup().get();
        webView = activity.findViewById(R.id.gameWebView);
    }

    @Test
    public void showsThePrizeDrawPageWithABackButton() {
        assertEquals("PRIZE DRAW", ((TextView) activity.findViewById(R.id.actionBarTitle)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btnActionBarRight).getVisibility());
        Button back = activity.findViewById(R.id.btnActionBarLeft);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertTrue(shadowOf(back.getTypeface()).getFontDescription().getFamilyName().endsWith(".raw"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("https://puzzle-site.example/the-game/", shadowOf(webView).getLastLoadedUrl());

        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void marketLinksOpenTheStoreOrItsWebPage() {
        ShadowWebView shadowWebView = shadowOf(webView);
        // Makes startActivity fail when no activity matches the intent, so the first link, with no
        // store present, takes the fallback path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String link = "market://details?id=org.example.emojigame";

        // With no store activity, the market link is handled by loading the listing's web page in
        // the WebView instead.
        assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals("https://play.google.com/store/apps/details?id=org.example.emojigame", shadowWebView.getLastLoadedUrl());

        // Registers a store activity that views market URIs. The same link then starts that
        // activity with the market URI unchanged.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);
        assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());

        // Any other link returns false and starts nothing, which leaves the WebView to load it
        // itself.
        assertFalse(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://puzzle-site.example/prizes/"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void progressDialogShowsUntilThePageHasLoaded() {
        // Progress below 100 shows the progress dialog, and reaching 100 dismisses it.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(progress.isShowing());

        // On a screen that has been paused and stopped, progress below 100 leaves the latest
        // dialog hidden.
        WebView stoppedView = Robolectric.buildActivity(AppsActivity.class).setup().pause().stop().get().findViewById(R.id.gameWebView);
        shadowOf(stoppedView).getWebChromeClient().onProgressChanged(stoppedView, 40);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
