/*
 * Shows the search layout on creation and adds nothing else to what AbstractActivity provides.
 */
package com.ixlemex.guesstheemojianswers.activities;

import android.os.Bundle;

import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.activities.common.AbstractActivity;

public class SearchActivity  extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
    }
}
