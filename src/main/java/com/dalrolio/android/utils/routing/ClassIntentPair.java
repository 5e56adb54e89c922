package com.dalrolio.android.utils.routing;

import android.content.Context;
import android.content.Intent;

/**
 * A screen's class and the extras to open it with, for whoever routes it once a context is at hand.
 */
public class ClassIntentPair {

    public final Class<?> activityClass;
    public final Intent intent;

    public ClassIntentPair(Class<?> activityClass, Intent intent) {
        this.activityClass = activityClass;
        this.intent = intent;
    }

    /** The intent opening the screen from the context. */
    public Intent getIntent(Context context) {
        return new Intent(intent).setClass(context, activityClass);
    }
}
