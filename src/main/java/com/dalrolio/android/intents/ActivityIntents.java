package com.dalrolio.android.intents;

import android.app.Activity;
import android.content.Intent;

/**
 * A screen and the intent that opens it, made where no context is at hand; whoever starts it
 * names the context.
 */
public final class ActivityIntents {

    private ActivityIntents() {
    }

    /** The intent of a screen, its extras given as an intent. */
    public static class IntentBuilder {
        private final Class<? extends Activity> activityClass;
        private final Intent extras;

        public IntentBuilder(Class<? extends Activity> activityClass, Intent extras) {
            this.activityClass = activityClass;
            this.extras = extras;
        }

        /** The screen's intent, its component named by class. */
        public Intent build() {
            return new Intent(extras).setClassName(
                    "com.dalrolio.android", activityClass.getName());
        }
    }
}
