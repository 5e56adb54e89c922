package com.dalrolio.android.analytics;

import android.content.Context;

import com.dalrolio.android.analytics.iris.AutoIri;
import com.dalrolio.android.appdata.AppData;

import java.util.Collections;

/**
 * Reports an image bundle the app found invalid, with its URL, to analytics.
 */
public class InvalidBundleJob implements Runnable {
    private final Context mContext;
    private final String mImageUrl;

    public InvalidBundleJob(Context context, String imageUrl) {
        mContext = context.getApplicationContext();
        mImageUrl = imageUrl;
    }

    @Override
    public void run() {
        AppData.from(mContext).getMetricsManager().logIri(AutoIri.InvalidBundle,
                Collections.singletonMap("image_url", mImageUrl));
    }
}
