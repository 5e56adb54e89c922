package com.dalrolio.android.uievents;

import android.net.Uri;

import com.dalrolio.android.analytics.IriAnalytic;
import com.dalrolio.android.analytics.iris.ViewIri;

import java.util.Collections;

/**
 * The view of a page that a link opened: the "open_url" view IRI with the link as its "url".
 */
public class UriViewEvent extends IriAnalytic {
    public UriViewEvent(Uri uri) {
        super(ViewIri.OpenURL, null, Collections.singletonMap("url", String.valueOf(uri)));
    }
}
