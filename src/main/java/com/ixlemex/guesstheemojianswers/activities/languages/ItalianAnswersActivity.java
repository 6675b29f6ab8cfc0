/*
 * Answer screen with languageCode and language both "it", set before super.onCreate so the
 * parent's setup sees them.
 */
package com.ixlemex.guesstheemojianswers.activities.languages;

import android.os.Bundle;

import com.ixlemex.guesstheemojianswers.activities.AnswerActivity;

public class ItalianAnswersActivity extends AnswerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.languageCode = "it";
        this.language = "it";

        super.onCreate(savedInstanceState);
    }
}
