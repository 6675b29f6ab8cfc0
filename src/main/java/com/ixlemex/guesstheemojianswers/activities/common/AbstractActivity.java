package com.ixlemex.guesstheemojianswers.activities.common;

import android.app.Activity;
import android.view.View;

/**
 * Base of every screen; it is the click listener that ClickBinder hands the screen's views.
 */
public abstract class AbstractActivity extends Activity implements View.OnClickListener {

    /**
     * Ignores every click unless a screen overrides it.
     */
    @Override
    public void onClick(View view) {
    }
}
