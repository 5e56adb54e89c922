/*
 * Gives each subclass fragment one shared ApiWorkerFragment, looked up by tag in the fragment
 * manager and added only when no fragment is registered under that tag.
 */
package com.dalrolio.android.ui.activities.support;

import android.os.Bundle;

import com.dalrolio.android.appdata.webrequests.ApiWorkerFragment;

public class YelpApiFragment extends androidx.fragment.app.Fragment {
    protected ApiWorkerFragment apiWorkerFragment;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retain onto our reference if it already exists
        apiWorkerFragment = (ApiWorkerFragment) getFragmentManager().findFragmentByTag("TAG_API_WORKER_FRAGMENT");
        if (apiWorkerFragment == null) {
            apiWorkerFragment = new ApiWorkerFragment();
            getFragmentManager().beginTransaction().add(apiWorkerFragment, "TAG_API_WORKER_FRAGMENT").commit();
        }
    }
}
