/*
 * Home screen for two companion apps. On creation it loads a banner ad and logs a screen view. On
 * every start it wires the two buttons and two status labels to onClick, and colours each label by
 * whether its app is installed. A click checks installation again, then either opens the matching
 * answer screen or sends the user to the store, logging an event either way. Back asks for
 * confirmation before going to the home screen and finishing.
 */
package com.ixlemex.guesstheemojianswers.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixlemex.guesstheemojianswers.AppController;
import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.activities.common.AdActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.MovieAnswersActivity;
import com.ixlemex.guesstheemojianswers.util.ActivityNavigator;
import com.ixlemex.guesstheemojianswers.util.ClickBinder;
import com.ixlemex.guesstheemojianswers.util.DialogHelper;
import com.ixlemex.guesstheemojianswers.util.StoreLauncher;
import com.ixlemex.guesstheemojianswers.util.ViewHelper;

public class MainActivity extends AdActivity {

    protected final String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        // adView is inherited from AdActivity; the layout must be set first or this lookup finds
        // no view.
        this.adView = (AdView)this.findViewById(R.id.adView);

        //build the ad request
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // A plain request with no extra targeting is built and loaded into the banner.
        this.adView.loadAd(adRequest);

        // The screen name is the package name plus a fixed suffix: for package p it is "p - Main
        // Activity".
        AppController.getInstance().trackScreenView(this.getPackageName() + " - Main Activity");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding and the install checks below run in onStart, not onCreate, so the labels refresh
        // each time the user returns, for instance after installing from the store.
        ClickBinder.setClickListener(this, R.id.btnNormalEmoji, this);
        ClickBinder.setClickListener(this, R.id.btnEmojiMovies, this);
        ClickBinder.setClickListener(this, R.id.installStateEmoji, this);
        ClickBinder.setClickListener(this, R.id.installStateMovie, this);

        // Installed: installed colour, installed label, black text. Otherwise: the not-installed
        // colour, a click-to-install label and white text.
        if(StoreLauncher.isAppInstalled(this.getString(R.string.emoji_app_name))) {
            ViewHelper.setBackgroundColor(this, R.id.installStateEmoji, R.color.colorInstalled);
            ViewHelper.setTextOnActivity(this, R.id.installStateEmoji, this.getString(R.string.lbl_installed));
            ViewHelper.setTextColor(this, R.id.installStateEmoji, "#000000");
        }else{
            ViewHelper.setBackgroundColor(this, R.id.installStateEmoji, R.color.colorNotInstalled);
            ViewHelper.setTextOnActivity(this, R.id.installStateEmoji, this.getString(R.string.lbl_click_to_install));
            ViewHelper.setTextColor(this, R.id.installStateEmoji, "#ffffff");
        }

        // Same three-step styling for the movies app's label.
        if(StoreLauncher.isAppInstalled(this.getString(R.string.emoji_movie_app_name))) {
            ViewHelper.setBackgroundColor(this, R.id.installStateMovie, R.color.colorInstalled);
            ViewHelper.setTextOnActivity(this, R.id.installStateMovie, this.getString(R.string.lbl_installed));
            ViewHelper.setTextColor(this, R.id.installStateMovie, "#000000");
        }else{
            ViewHelper.setBackgroundColor(this, R.id.installStateMovie, R.color.colorNotInstalled);
            ViewHelper.setTextOnActivity(this, R.id.installStateMovie, this.getString(R.string.lbl_click_to_install));
            ViewHelper.setTextColor(this, R.id.installStateMovie, "#ffffff");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity stays unless Yes is chosen in the
        // dialog.
        DialogHelper.getInstance().showDialog(this, "Are you sure you would like to exit?", "Yes", "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A HOME intent with NEW_TASK brings the launcher forward; finish then removes
                // this screen from the back stack.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivity.this.startActivity(intent);
                MainActivity.this.finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onClick(View view) {
        // The base class sees every click first; the switch then handles only the four ids bound
        // in onStart.
        super.onClick(view);
        switch(view.getId()){
            // The button and status label share one branch. Installation is checked again here
            // rather than reusing the onStart result, so the current state decides.
            case R.id.btnNormalEmoji:
            case R.id.installStateEmoji:

                if(StoreLauncher.isAppInstalled(this.getString(R.string.emoji_app_name))) {
                    // Events are labelled CLICK when navigating and INSTALL when opening the
                    // store.
                    AppController.getInstance().trackEvent("BUTTON", "CLICK", "Guess The Emoji");
                    new ActivityNavigator()
                            .setActivity(this)
                            .setTargetClass(LanguageActivity.class)
                            .navigate();
                }else{
                    AppController.getInstance().trackEvent("BUTTON", "INSTALL", "Guess The Emoji");
                    StoreLauncher.openStore(this.getString(R.string.emoji_app_name));
                }
                break;
            // Same logic for the movies app, leading to MovieAnswersActivity.
            case R.id.btnEmojiMovies:
            case R.id.installStateMovie:
                if(StoreLauncher.isAppInstalled(this.getString(R.string.emoji_movie_app_name))) {
                    AppController.getInstance().trackEvent("BUTTON", "CLICK", "Guess The Emoji - Movies");
                    new ActivityNavigator()
                            .setActivity(this)
                            .setTargetClass(MovieAnswersActivity.class)
                            .navigate();
                }else{
                    AppController.getInstance().trackEvent("BUTTON", "INSTALL", "Guess The Emoji - Movies");
                    StoreLauncher.openStore(this.getString(R.string.emoji_movie_app_name));
                }
                break;
        }
    }
}
