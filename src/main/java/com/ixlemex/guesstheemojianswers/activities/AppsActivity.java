/*
 * Shows a web page inside a WebView with a spinner dialog that tracks page load progress, under an
 * action bar titled "PRIZE DRAW". Links with the market scheme are handed to an app that can view
 * them, or to the Play Store web page when none can. The page is configured and loaded only on
 * Honeycomb or later. The left action bar button closes the screen.
 */
package com.ixlemex.guesstheemojianswers.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.activities.common.AdActivity;
import com.ixlemex.guesstheemojianswers.util.ClickBinder;
import com.ixlemex.guesstheemojianswers.util.ViewHelper;
import com.squareup.okhttp.OkHttpClient;

public class AppsActivity extends AdActivity {
	private final String overlayName = "OVERLAY";
	private ProgressDialog progressDialog;
	private Handler handler;
	private final OkHttpClient httpClient = new OkHttpClient();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apps);

		// onStart, which runs after onCreate, replaces this themed dialog with a plain one, so the
		// WebView callbacks use that one.
		progressDialog = new ProgressDialog(this, R.style.MyDialogTheme);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		ViewHelper.setTextOnActivity(this, R.id.actionBarTitle, "PRIZE DRAW");
		ViewHelper.setTypeface(this, R.id.btnActionBarLeft, R.raw.fa);
		ViewHelper.showView(this, R.id.btnActionBarLeft);
		ViewHelper.hideView(this, R.id.btnActionBarRight);
		ClickBinder.setClickListener(this, R.id.btnActionBarLeft, this);

		WebView mWebView= (WebView) findViewById(R.id.gameWebView);

		// On older API levels none of the WebView setup runs and no page is loaded.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int progress) {
					// onStop drops the dialog and onStart makes a new one.
					if (progressDialog == null) {
						return;
					}

					// Shown on every progress callback and reset to 0 before adding progress; the
					// dialog closes once progress reaches 100.
					progressDialog.show();
					progressDialog.setProgress(0);
					AppsActivity.this.setProgress(progress * 1000);
					progressDialog.incrementProgressBy(progress);

					if (progress == 100 && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			});
			mWebView.setWebViewClient(new WebViewClient() {
				// Market links open in the store app, or fall back to the Play Store web page
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					boolean marketMatch = false;
					Uri uri = Uri.parse(url);

					if (uri.getScheme().equals("market")) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(uri);
							view.getContext().startActivity(intent);
							marketMatch = true;
						} catch (ActivityNotFoundException anf) {
							view.loadUrl("https://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
							marketMatch = true;
						}
					}

					// False for any other scheme, so the WebView loads the address itself.
					return marketMatch;
				}

				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				}
			});
			mWebView.loadUrl("https://puzzle-site.example/the-game/");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Processing...");
	}

	@Override
	protected void onStop() {
		super.onStop();

		if(progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		handler = null;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
			// The left action bar button acts as back by finishing this screen.
			case R.id.btnActionBarLeft:
				finish();
				break;
		}
	}
}
