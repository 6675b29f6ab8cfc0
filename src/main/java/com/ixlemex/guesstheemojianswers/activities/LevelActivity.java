/*
 * Shows the activity_level layout and adds no behaviour beyond its base activity.
 */
package com.ixlemex.guesstheemojianswers.activities;

import android.os.Bundle;

import com.ixlemex.guesstheemojianswers.R;
import com.ixlemex.guesstheemojianswers.activities.common.AbstractActivity;

public class LevelActivity extends AbstractActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);
	}
}
