package com.dalrolio.android.locale;

import java.util.Locale;

/**
 * The locale the app runs in.
 */
public class LocaleProvider {
    public final Locale mLocale;

    public LocaleProvider(Locale locale) {
        mLocale = locale;
    }
}
