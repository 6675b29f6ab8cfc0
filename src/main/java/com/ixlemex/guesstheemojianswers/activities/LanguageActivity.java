/*
 * Offers a choice of answer language and opens the matching answers screen. onCreate loads a
 * banner ad and records a screen view. onStart binds the six language buttons to this activity.
 * onClick maps each button to its answers activity. This screen is not finished when it navigates,
 * unlike the language buttons in the answers screen. Back from an answers screen therefore returns
 * here.
 */
package com.ixlemex.guesstheemojianswers.activities;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixlemex.guesstheemojianswers.AppController;
import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.activities.common.AdActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.AmericanAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.EnglishAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.FrenchAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.GermanAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.ItalianAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.SpanishAnswersActivity;
import com.ixlemex.guesstheemojianswers.util.ActivityNavigator;
import com.ixlemex.guesstheemojianswers.util.ClickBinder;

public class LanguageActivity extends AdActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_language);
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		AppController.getInstance().trackScreenView(getPackageName() + " - Language Selection");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Bound in onStart, so the bindings are reapplied each time the screen becomes visible.
		ClickBinder.setClickListener(this, R.id.btnEnglish, this);
		ClickBinder.setClickListener(this, R.id.btnAmerican, this);
		ClickBinder.setClickListener(this, R.id.btnFrench, this);
		ClickBinder.setClickListener(this, R.id.btnGerman, this);
		ClickBinder.setClickListener(this, R.id.btnItalian, this);
		ClickBinder.setClickListener(this, R.id.btnSpanish, this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		// Ids other than the six language buttons are handled only by the base class call above.
		switch (view.getId()) {
			case R.id.btnAmerican:
				// The selection screen stays on the back stack because nothing here calls finish.
				new ActivityNavigator().setActivity(this).setTargetClass(AmericanAnswersActivity.class).navigate();
				break;
			case R.id.btnEnglish:
				new ActivityNavigator().setActivity(this).setTargetClass(EnglishAnswersActivity.class).navigate();
				break;
			case R.id.btnSpanish:
				new ActivityNavigator().setActivity(this).setTargetClass(SpanishAnswersActivity.class).navigate();
				break;
			case R.id.btnFrench:
				new ActivityNavigator().setActivity(this).setTargetClass(FrenchAnswersActivity.class).navigate();
				break;
			case R.id.btnGerman:
				new ActivityNavigator().setActivity(this).setTargetClass(GermanAnswersActivity.class).navigate();
				break;
			case R.id.btnItalian:
				new ActivityNavigator().setActivity(this).setTargetClass(ItalianAnswersActivity.class).navigate();
				break;
		}
	}
}
