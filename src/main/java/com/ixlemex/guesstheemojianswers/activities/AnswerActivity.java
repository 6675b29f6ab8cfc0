/*
 * Lists the answers for one game's puzzles, ten to a level, with buttons to change level or switch
 * to another language's answer screen. Each onStart parses the puzzle list from a JSON asset in
 * the background while a loading dialog blocks the screen. When parsing finishes, the task shows
 * the saved level. showLevel cuts the level's slice from that list into an adapter and stores the
 * level in a preference. The next, previous and go-to buttons read that preference back. Tapping a
 * row opens an answer dialog for that puzzle.
 */
package com.ixlemex.guesstheemojianswers.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixlemex.guesstheemojianswers.AppController;
import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.adapters.AnswerAdapter;
import com.ixlemex.guesstheemojianswers.activities.common.AdActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.AmericanAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.EnglishAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.FrenchAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.GermanAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.ItalianAnswersActivity;
import com.ixlemex.guesstheemojianswers.activities.languages.SpanishAnswersActivity;
import com.ixlemex.guesstheemojianswers.dialogs.AnswerDialog;
import com.ixlemex.guesstheemojianswers.models.Question;
import com.ixlemex.guesstheemojianswers.util.ActivityNavigator;
import com.ixlemex.guesstheemojianswers.util.AdManager;
import com.ixlemex.guesstheemojianswers.util.AppLog;
import com.ixlemex.guesstheemojianswers.util.ClickBinder;
import com.ixlemex.guesstheemojianswers.util.FontHolder;
import com.ixlemex.guesstheemojianswers.util.PrefStore;
import com.ixlemex.guesstheemojianswers.util.ViewHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AnswerActivity extends AdActivity implements AdapterView.OnItemClickListener {
    /**
     * Full puzzle list for languageCode; onStart resets it to an empty list and the background
     * task then replaces it with the parsed asset.
     */
    public ArrayList<Question> puzzles;
    private Handler handler;
    /**
     * Slice shown for the current level; the adapter wraps this same list, so a row position in
     * onItemClick indexes it directly.
     */
    private ArrayList<Question> levelAnswers;
    private AnswerAdapter answerAdapter;
    private AnswerDialog answerDialog;
    private EditText levelInput;
    private HashMap<String, String> languageTitles;
    /**
     * Chooses the asset "data/" + languageCode + ".json", apart from the language field that
     * drives titles and preference keys.
     */
    public String languageCode = "en";
    /**
     * Key for the heading title, the analytics screen name and the saved-level preference;
     * "movies" also switches the game package that the answer dialog opens.
     */
    public String language = "en";
    private Integer currentLevel = 1;
    /**
     * Page size: level n covers puzzles (n-1)*10 up to n*10, exclusive.
     */
    private Integer answersPerLevel = 10;
    /**
     * Read once from the "AD_INDEX" preference in onCreate, defaulting to 0.
     */
    private Integer advertIndex;
    private ProgressDialog loadingDialog;
    private LoadPuzzlesTask loadTask;
    private String appPackageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers);
        adView = (AdView) findViewById(R.id.adView);
        // The banner request is built and loaded once per creation, not on every start.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        handler = new Handler();
        advertIndex = PrefStore.getInstance().getInt("AD_INDEX", 0);
    }

    /**
     * Stores the level first, so the next and previous buttons, which read the preference,
     * continue from it; then it rebuilds both the slice and a fresh adapter and rewrites the
     * heading.
     */
    private void showLevel(Integer level) {
        PrefStore.getInstance().putInt("CURRENT_" + language + "_LEVEL", level);
        levelInput.setText(String.valueOf(level));

        if (levelAnswers != null) {
            levelAnswers.clear();
            levelAnswers = null;
        }

        levelAnswers = new ArrayList<Question>();
        // Example with 25 puzzles: level 3 gives offset 20 and limit min(30, 25) = 25, a short
        // last page of 5.
        int offset = (level - 1) * answersPerLevel;
        int offsetLimit = Math.min(offset + answersPerLevel, puzzles.size());

        for (int i = offset; i < offsetLimit; i++) {
            levelAnswers.add(puzzles.get(i));
        }

        if (answerAdapter != null) {
            answerAdapter.clear();
            answerAdapter = null;
        }

        answerAdapter = new AnswerAdapter(this, levelAnswers);
        ListView lstResults = (ListView) findViewById(R.id.lstResults);

        // Guards a layout without the results list; the slice and heading are still updated.
        if (lstResults != null) {
            lstResults.setOnItemClickListener(this);
            lstResults.setAdapter(answerAdapter);
        }

        // Rounds up so a short last page still counts: 25 puzzles give ceil(2.5) = 3 levels.
        int totalLevel = (int) Math.ceil(puzzles.size() / (double) answersPerLevel);
        ViewHelper.setTextOnActivity(this, R.id.lblHeading, languageTitles.get(language) + " - LEVEL " + level + " of " + String.valueOf(totalLevel));
    }

    @Override
    protected void onStart() {
        // Runs on every return to the foreground, so the list is emptied, titles and click
        // bindings rebuilt, and the asset parsed again each time.
        super.onStart();
        puzzles = new ArrayList<Question>();

        languageTitles = new HashMap<String, String>();
        languageTitles.put("en", "ENGLISH ANSWERS");
        languageTitles.put("us", "AMERICAN ANSWERS");
        languageTitles.put("de", "ANTWORTEN DEUTSCHE");
        languageTitles.put("fr", "RÉPONSES FRANCIAS");
        languageTitles.put("it", "RISPOSTE ITALIANO");
        languageTitles.put("es", "RESPUESTAS ESPAÑOL");
        languageTitles.put("movies", "MOVIE ANSWERS");

        ClickBinder.setClickListener(this, R.id.btnEnglish, this);
        ClickBinder.setClickListener(this, R.id.btnAmerican, this);
        ClickBinder.setClickListener(this, R.id.btnFrench, this);
        ClickBinder.setClickListener(this, R.id.btnGerman, this);
        ClickBinder.setClickListener(this, R.id.btnItalian, this);
        ClickBinder.setClickListener(this, R.id.btnSpanish, this);
        ClickBinder.setClickListener(this, R.id.btnGotoLevel, this);
        ClickBinder.setClickListener(this, R.id.btnNextLevel, this);
        ClickBinder.setClickListener(this, R.id.btnPrevLevel, this);

        FontHolder.getInstance().applyTypeface(this, R.id.btnGotoLevel, R.raw.fa);
        FontHolder.getInstance().applyTypeface(this, R.id.btnNextLevel, R.raw.fa);
        FontHolder.getInstance().applyTypeface(this, R.id.btnPrevLevel, R.raw.fa);

        // Screen name uses the title for language; a key missing from the map would log "null".
        AppController.getInstance().trackScreenView(getPackageName() + " - " + languageTitles.get(language));

        levelInput = (EditText) findViewById(R.id.edtLevel);
        // Shows the field's value before the saved level is read; showLevel later overwrites the
        // box with the level actually shown.
        levelInput.setText(String.valueOf(currentLevel));
        // Level from an earlier visit for this language, or 1; finishLoading shows this value once
        // parsing ends.
        currentLevel = PrefStore.getInstance().getInt("CURRENT_" + language + "_LEVEL", 1);
        appPackageName = (language.equals("movies") ? getString(R.string.emoji_movie_app_name) : getString(R.string.emoji_app_name));
        // Not cancelable, so the screen stays blocked until finishLoading dismisses it.
        loadingDialog = ProgressDialog.show(this, "Loading Answers", "Please wait whilst we load answers for game", true);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        loadTask = new LoadPuzzlesTask();
        loadTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelled first, so a load still running never shows a level on the destroyed screen.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        if ((answerDialog != null) && (answerDialog.isShowing())) {
            answerDialog.dismiss();
            answerDialog = null;
        }

        if (languageTitles != null) {
            languageTitles.clear();
            languageTitles = null;
        }

        if (levelAnswers != null) {
            levelAnswers.clear();
            levelAnswers = null;
        }

        if (puzzles != null) {
            puzzles.clear();
            puzzles = null;
        }

        if (answerAdapter != null) {
            answerAdapter.clear();
            answerAdapter = null;
        }

        if (handler != null) {
            handler = null;
        }

        if ((loadingDialog != null) && (loadingDialog.isShowing())) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Computed on every click from the current list size; only the level buttons use it.
        int totalLevel = (int) Math.ceil(puzzles.size() / (double) answersPerLevel);

        switch (view.getId()) {
            case R.id.btnAmerican:
                AppController.getInstance().trackEvent("BUTTON", "GAME", "American - Guess The Emoji");
                // Finishing before navigating drops this screen from the back stack, so back from
                // the new language does not return here.
                finish();
                new ActivityNavigator().setActivity(this).setTargetClass(AmericanAnswersActivity.class).navigate();
                break;
            case R.id.btnEnglish:
                AppController.getInstance().trackEvent("BUTTON", "GAME", "English - Guess The Emoji");
                finish();
                new ActivityNavigator().setActivity(this).setTargetClass(EnglishAnswersActivity.class).navigate();
                break;
            case R.id.btnSpanish:
                AppController.getInstance().trackEvent("BUTTON", "GAME", "Spanish - Guess The Emoji");
                finish();
                new ActivityNavigator().setActivity(this).setTargetClass(SpanishAnswersActivity.class).navigate();
                break;
            case R.id.btnFrench:
                AppController.getInstance().trackEvent("BUTTON", "GAME", "French - Guess The Emoji");
                finish();
                new ActivityNavigator().setActivity(this).setTargetClass(FrenchAnswersActivity.class).navigate();
                break;
            case R.id.btnGerman:
                AppController.getInstance().trackEvent("BUTTON", "GAME", "German - Guess The Emoji");
                finish();
                new ActivityNavigator().setActivity(this).setTargetClass(GermanAnswersActivity.class).navigate();
                break;
            case R.id.btnItalian:
                AppController.getInstance().trackEvent("BUTTON", "GAME", "Italian - Guess The Emoji");
                finish();
                new ActivityNavigator().setActivity(this).setTargetClass(ItalianAnswersActivity.class).navigate();
                break;
            case R.id.btnNextLevel:
                // Reads the stored level rather than trusting the field; with 3 levels, pressing
                // next on level 3 gives 4, which wraps to 1.
                this.currentLevel = PrefStore.getInstance().getInt("CURRENT_" + language + "_LEVEL", 1);
                this.currentLevel += 1;

                if (this.currentLevel > totalLevel) {
                    this.currentLevel = 1;
                }

                showLevel(this.currentLevel);
                break;
            case R.id.btnPrevLevel:
                // Pressing previous on level 1 gives 0, which wraps to the last level, for example
                // 3.
                this.currentLevel = PrefStore.getInstance().getInt("CURRENT_" + language + "_LEVEL", 1);
                this.currentLevel -= 1;

                if (this.currentLevel < 1) {
                    this.currentLevel = totalLevel;
                }

                showLevel(this.currentLevel);
                break;
            case R.id.btnGotoLevel:
                int numeric;

                // Non-numeric input falls through to the out-of-range message
                try {
                    numeric = Integer.valueOf(levelInput.getText().toString());
                } catch (NumberFormatException e) {
                    numeric = 0;
                }

                // Input "abc" becomes 0 and "7" with 3 levels is too high; both show "between 1
                // and 3" and leave the current level unchanged.
                if ((numeric > totalLevel) || (numeric < 1)) {
                    Toast.makeText(this, String.format(Locale.ENGLISH, "Sorry!! You must enter a level between %d and %d.", 1, totalLevel), Toast.LENGTH_SHORT).show();
                } else {
                    showLevel(numeric);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Called before the dialog is built, for the base activity's handling.
        beforeDialogShown();
        Question puzzle = levelAnswers.get(position);
        // appPackageName selects which game the dialog refers to, set in onStart from language.
        answerDialog = new AnswerDialog(this, puzzle, appPackageName);

        // Dismiss and cancel listeners are present but do nothing.
        answerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        answerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        answerDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ad call comes after the default back handling has started closing this screen.
        AdManager.showAd();
    }

    /**
     * Parses the asset off the UI thread; onPostExecute then runs on the UI thread to dismiss the
     * dialog and show the level.
     */
    private class LoadPuzzlesTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Sizes the buffer from available() and decodes a single read as UTF-8; on an IOException
         * it prints the trace and returns null.
         */
        private String readAssetFile(Context context, String fileName) {
            String ret = null;

            try {
                InputStream inputStream = context.getAssets().open(fileName);
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                ret = new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }

            return ret;
        }

        /**
         * Dismisses the loading dialog and clears it so onDestroy does not dismiss it twice, then
         * shows currentLevel as read in onStart.
         */
        protected void finishLoading(Void result) {
            super.onPostExecute(result);

            if ((loadingDialog != null) && (loadingDialog.isShowing())) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            showLevel(currentLevel);
        }

        /**
         * Skips the pause entirely once the task is cancelled; an interrupt only prints its trace.
         */
        private void sleepQuietly(int milliseconds) {
            if (!isCancelled()) {
                try {
                    Thread.sleep(milliseconds);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (!isCancelled()) {
                try {
                    Type typeOfPuzzles = new TypeToken<ArrayList<Question>>() {
                    }.getType();
                    puzzles = new GsonBuilder().create().fromJson(readAssetFile(AnswerActivity.this, "data/" + languageCode + ".json"), typeOfPuzzles);

                    if (puzzles != null) {
                        AppLog.info("Puzzles " + String.valueOf(puzzles.size()));
                    } else {
                        AppLog.info("Puzzles Not Loaded");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Short pause after parsing, still on the background thread.
                sleepQuietly(50);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Delegates to finishLoading, which does the UI work.
            finishLoading(result);
        }
    }
}
