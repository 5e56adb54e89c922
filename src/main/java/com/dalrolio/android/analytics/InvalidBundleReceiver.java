/*
 * Receives a broadcast, takes its "image_url" string extra and adds an InvalidBundleJob carrying
 * that URL and the context to the job queue obtained from AppData; if the extra is absent, null is
 * passed on.
 */
package com.dalrolio.android.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.appdata.AppData;

public class InvalidBundleReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String imageUrl = intent.getStringExtra("image_url");
        AppData.instance().getJobQueue().add(new InvalidBundleJob(context, imageUrl));
    }
}
