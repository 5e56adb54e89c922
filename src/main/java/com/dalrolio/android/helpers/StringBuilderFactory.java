package com.dalrolio.android.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Intents holding one string extra. */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    /** An intent with no screen yet, carrying the string under the key. */
    public static Intent of(String key, String value) {
        return new Intent().putExtra(key, value);
    }

    /** The screen's intent carrying the string under the key. */
    public static Intent newIntentWithExtra(Context context, Class<? extends Activity> screen, String key, String value) {
        return new Intent(context, screen).putExtra(key, value);
    }
}
