package com.dalrolio.android.util;

import android.app.Activity;

/** The screens' saved state beyond the bundle they write themselves. */
public final class SavedStateUtils {
    private SavedStateUtils() {
    }

    /** Called once the screen wrote its bundle; the screens built so far keep nothing more. */
    public static void onSaveInstanceState(Activity activity) {
    }
}
