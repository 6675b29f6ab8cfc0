/*
 * Builds an Intent from a caller activity to a target class, adds any extras, starts it and
 * applies a fade-in and fade-out transition. Callers chain setActivity and setTargetClass before
 * calling navigate, which dereferences the activity and fails if it is not set.
 */
package com.ixlemex.guesstheemojianswers.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixlemex.guesstheemojianswers.R;

public class ActivityNavigator {

    protected final String tag = getClass().getSimpleName();
    private Activity activity;
    private Class<?> targetClass;
    private Bundle extras;

    /**
     * Returns 0 for every target, so navigate leaves the intent's default flags unchanged.
     */
    private int getIntentFlags(Class<?> targetClass) {
        return 0;

    }

    public void navigate() {

        Intent intent = new Intent(activity, targetClass);
        int intentFlags = getIntentFlags(targetClass);
        if (intentFlags != 0) {
            intent.setFlags(intentFlags);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public ActivityNavigator setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public ActivityNavigator setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }


}
