package com.dalrolio.android.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.ui.activities.RootActivity;
import com.dalrolio.android.ui.activities.support.ActivitySupportCenter;
import com.dalrolio.android.ui.activities.support.WebViewActivity;

import java.util.EnumSet;
import java.util.Locale;

/** The app's general intents. */
public class IntentFactory {
    private static final IntentFactory INSTANCE = new IntentFactory();

    public static IntentFactory getInstance() {
        return INSTANCE;
    }

    public static IntentFactory get() {
        return INSTANCE;
    }

    /** The app's start, where a screen that can't show what it was asked for sends the user. */
    public Intent createIntent(Context context) {
        return new Intent(context, RootActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** The support center's article [article], in the language of [locale] (as the gallery's help link builds it). */
    public Intent createIntent(Context context, Locale locale, String article) {
        Uri uri = new Uri.Builder()
                .scheme("https")
                .authority("www.support.example")
                .path("/article/" + article)
                .appendQueryParameter("l", locale.getLanguage().toLowerCase(Locale.US) + "-" + locale.getCountry().toLowerCase(Locale.US))
                .build();
        return WebViewActivity.configureIntent(new Intent(context, ActivitySupportCenter.class), context, uri,
                context.getString(R.string.support_center), ViewIri.SupportCenter, EnumSet.of(WebViewFeature.FULL_SCREEN), null);
    }
}
