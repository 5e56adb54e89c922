package com.dalrolio.android.routing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Routes into the app's screens.
 */
public final class ActivityRouter {

    private ActivityRouter() {
    }

    /** A screen and the intent (extras and flags) it is opened with. */
    public static class Route {
        public final Class<? extends Activity> activity;
        public final Intent intent;

        public Route(Class<? extends Activity> activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        /** The intent that opens the screen. */
        public Intent toIntent(Context context) {
            return new Intent(intent).setClass(context, activity);
        }
    }
}
