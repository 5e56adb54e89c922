package com.dalrolio.android.ui.activities.support.launch;

import android.content.Intent;

import com.dalrolio.android.support.YelpActivity;

/**
 * A screen to open and the intent with its extras, before a context names where it opens from.
 */
public class IntentLaunch {
    public final Class<? extends YelpActivity> activityClass;
    public final Intent intent;

    public IntentLaunch(Class<? extends YelpActivity> activityClass, Intent intent) {
        this.activityClass = activityClass;
        this.intent = intent;
    }

}
