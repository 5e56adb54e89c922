package com.dalrolio.android.intents;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.ui.activities.RootActivity;

/** The app's general intents. */
public class IntentFactory {
    private static final IntentFactory INSTANCE = new IntentFactory();

    public static IntentFactory getInstance() {
        return INSTANCE;
    }

    /** The app's start, where a screen that can't show what it was asked for sends the user. */
    public Intent createIntent(Context context) {
        return new Intent(context, RootActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
