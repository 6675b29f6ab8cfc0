/*
 * Answer screen for the movies set, using "movies" for both codes before super.onCreate. It hides
 * the language bar selector only after the parent's onCreate has run.
 */
package com.ixlemex.guesstheemojianswers.activities.languages;

import android.os.Bundle;

import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.activities.AnswerActivity;
import com.ixlemex.guesstheemojianswers.util.ViewHelper;

public class MovieAnswersActivity extends AnswerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.languageCode = "movies";
        this.language = "movies";

        super.onCreate(savedInstanceState);

        ViewHelper.hideView(this, R.id.languageBarSelector);

    }
}
