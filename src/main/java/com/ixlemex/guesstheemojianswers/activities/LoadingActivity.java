/*
 * Splash screen that runs staged start-up work in the background while a five-step progress bar
 * advances. It then replaces itself with the main screen. The task pauses, checks connectivity,
 * loads fonts and marks completion. Every stage is skipped once the task is cancelled, which
 * onDestroy does. Progress updates are posted to the UI thread through the handler created in
 * onCreate.
 */
package com.ixlemex.guesstheemojianswers.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.activities.common.AbstractActivity;
import com.ixlemex.guesstheemojianswers.util.ActivityNavigator;
import com.ixlemex.guesstheemojianswers.util.ConnectivityChecker;
import com.ixlemex.guesstheemojianswers.util.FontLoader;

public class LoadingActivity extends AbstractActivity {
    protected final String tag = this.getClass().getSimpleName();
    private boolean isLoaded = false;
    private ProgressBar progressBar;
    private LoadResourcesTask loadTask;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        handler = new Handler();
        progressBar = (ProgressBar) findViewById(R.id.loadingProgress);
        // Maximum of 5 against the steps 1, 2 and 5, so the bar jumps from 40% straight to full.
        progressBar.setMax(5);
        progressBar.setProgress(0);
        loadTask = new LoadResourcesTask();
        loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            // Cancelling makes the remaining stages skip and stops onLoadComplete from navigating.
            loadTask.cancel(true);
        }

        handler = null;
        super.onDestroy();
    }

    private class LoadResourcesTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onLoadComplete(Void result) {
            super.onPostExecute(result);

            // Finishing before navigating removes the splash from the back stack, so back from the
            // main screen does not return here.
            if (!isCancelled()) {
                finish();
                new ActivityNavigator().setActivity(LoadingActivity.this).setTargetClass(MainActivity.class).navigate();
            }
        }

        private void sleepQuietly(int milliseconds) {
            if (!isCancelled()) {
                try {
                    Thread.sleep(milliseconds);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        protected Void loadResources(Void... params) {
            // One-second pause before any work, unless the task is already cancelled.
            sleepQuietly(1000);

            if (!isCancelled()) {
                // The status text is passed but only the step number reaches the bar.
                setProgressStep(getString(R.string.checking_internet), 1);
                ConnectivityChecker.getInstance().isOnline();
                sleepQuietly(50);
            }

            if (!isCancelled()) {
                setProgressStep(getString(R.string.loading_resources), 2);
                FontLoader.getOrCreate(LoadingActivity.this);
                sleepQuietly(50);
            }

            if (!isCancelled()) {
                setProgressStep(getString(R.string.lbl_loading_complete), 5);
                sleepQuietly(50);
            }

            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadResources(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onLoadComplete(result);
        }

        /**
         * Views may only be touched on the UI thread, so the step is posted through the handler
         * rather than set from doInBackground.
         */
        public void setProgressStep(String status, final int step) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        progressBar.setProgress(step);
                    }
                }
            });
        }
    }
}
