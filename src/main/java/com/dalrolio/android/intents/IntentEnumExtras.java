package com.dalrolio.android.intents;

import android.content.Intent;

/** Enum constants put in an intent's extras, by their names. */
public final class IntentEnumExtras {

    private IntentEnumExtras() {
    }

    /** Puts the constant under key by its name (nothing for null). */
    public static void putEnum(Intent intent, String key, Enum<?> value) {
        if (value != null) {
            intent.putExtra(key, value.name());
        }
    }

    /** The constant of the type put under key; null when none is. */
    public static <E extends Enum<E>> E getEnum(Intent intent, String key, Class<E> type) {
        String name = intent.getStringExtra(key);
        return name == null ? null : Enum.valueOf(type, name);
    }
}
