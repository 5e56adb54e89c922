package com.dalrolio.android.analytics;

import android.net.Uri;

import com.dalrolio.android.analytics.iris.EventIri;

import java.util.Collections;

/**
 * A deep link the app opened: the "deeplink/open" event IRI with the link as its "url".
 */
public class DeepLinkEvent extends IriAnalytic {
    public DeepLinkEvent(Uri uri) {
        super(EventIri.DeeplinkOpen, null, Collections.singletonMap("url", String.valueOf(uri)));
    }
}
