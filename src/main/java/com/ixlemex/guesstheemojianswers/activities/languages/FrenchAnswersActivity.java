/*
 * Answer screen with languageCode and language both "fr", set before super.onCreate so the
 * parent's setup sees them.
 */
package com.ixlemex.guesstheemojianswers.activities.languages;

import android.os.Bundle;

import com.ixlemex.guesstheemojianswers.activities.AnswerActivity;

public class FrenchAnswersActivity extends AnswerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.languageCode = "fr";
        this.language = "fr";

        super.onCreate(savedInstanceState);
    }
}
