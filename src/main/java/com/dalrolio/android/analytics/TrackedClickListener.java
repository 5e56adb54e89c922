package com.dalrolio.android.analytics;

import android.view.View;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;

/**
 * A click listener that logs its event each time it is clicked, then does its work.
 */
public abstract class TrackedClickListener implements View.OnClickListener {
    private final Iri mIri;

    public TrackedClickListener(Iri iri) {
        mIri = iri;
    }

    @Override
    public final void onClick(View view) {
        AppData.trackIri(mIri);
        onTrackedClick(view);
    }

    public abstract void onTrackedClick(View view);
}
