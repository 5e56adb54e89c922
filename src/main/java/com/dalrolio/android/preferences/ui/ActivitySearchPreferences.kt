package com.dalrolio.android.preferences.ui

import android.os.Bundle
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.support.YelpActivity

class ActivitySearchPreferences : YelpActivity() {

    override fun getIri(): Iri? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_preferences)
        // The loading fragment is added under a tag so later steps can find it by name; this runs
        // only on a fresh create.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.preferences_fragment_container, LoadingPreferencesFragment(), getString(R.string.loading_preferences_fragment_tag)).commit()
        }
    }
}
