package com.dalrolio.android.ui.activities.support;

import android.os.Bundle;

import com.dalrolio.android.appdata.webrequests.ApiWorkerFragment;

public class YelpApiFragment extends androidx.fragment.app.f {
    protected ApiWorkerFragment apiWorkerFragment;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retain onto our reference if it already exists
        apiWorkerFragment = (ApiWorkerFragment) getFragmentManager().a("TAG_API_WORKER_FRAGMENT");
        if (apiWorkerFragment == null) {
            apiWorkerFragment = new ApiWorkerFragment();
            getFragmentManager().a().a(apiWorkerFragment, "TAG_API_WORKER_FRAGMENT").d();
        }
    }
}
