/*
 * A list fragment that, on creation, ensures a single API worker fragment is attached without a
 * view, keyed by a fixed tag, so later lookups reuse it instead of adding duplicates.
 */
package com.dalrolio.android.ui.activities.support;

import android.os.Bundle;
import androidx.fragment.app.ListFragment;

import com.dalrolio.android.appdata.webrequests.ApiWorkerFragment;

public class YelpApiListFragment extends ListFragment {
    private ApiWorkerFragment apiWorkerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuse the existing worker fragment, or add a new one if none is attached yet
        this.apiWorkerFragment = (ApiWorkerFragment) getFragmentManager().findFragmentByTag("TAG_API_WORKER_FRAGMENT");
        if (this.apiWorkerFragment == null) {
            this.apiWorkerFragment = new ApiWorkerFragment();
            // commit() runs later, not immediately, so the field keeps the new instance for use
            // before a tag lookup could find it.
            getFragmentManager().beginTransaction().add(this.apiWorkerFragment, "TAG_API_WORKER_FRAGMENT").commit();
        }
    }
}
