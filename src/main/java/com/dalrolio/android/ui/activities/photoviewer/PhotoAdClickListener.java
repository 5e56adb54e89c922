package com.dalrolio.android.ui.activities.photoviewer;

import com.dalrolio.android.model.network.AdData;

/** Told which view of an ad page was tapped. */
public interface PhotoAdClickListener {
    void onAdClicked(AdData adData, int viewId);
}
