package com.dalrolio.android.localization;

import android.content.Context;

/** A text that is put in the user's language only when shown, against the screen's context. */
public interface LocalizedText {
    String resolve(Context context);
}
