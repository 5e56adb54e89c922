package com.dalrolio.android.ui.activities;

import android.preference.PreferenceActivity;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;

/**
 * Base of the app's settings screens (a list of preferences): logs the screen's view each time it
 * comes to the front.
 */
public abstract class YelpSettingsActivity extends PreferenceActivity {

    public abstract Iri getIri();

    @Override
    protected void onResume() {
        super.onResume();
        Iri iri = getIri();
        if (iri != null) {
            AppData.logEvent(iri);
        }
    }
}
