/*
 * Hosts the search map screen as a single SearchMviMapFragment in the content frame, and reuses
 * the fragment that the fragment manager restored after recreation instead of adding a second one.
 * Back presses and new intents are handed to that fragment. onCreate must run before either of
 * them, because both read the fragment field that onCreate sets.
 */
package com.dalrolio.android.search.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.TimingIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.navigation.SearchListNavItem;
import com.dalrolio.android.registry.ActivityRegistry;
import com.dalrolio.android.search.ui.mvimap.SearchMapAction;
import com.dalrolio.android.search.ui.mvimap.SearchMviMapFragment;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.timing.TimingTracker;
import com.dalrolio.android.support.YelpTransitionProvider.YelpTransition;

import java.util.Set;

public class ActivitySearchMap extends YelpActivity {
    /**
     * Set in onCreate, either from the restored fragment or from a new one, and null before that.
     */
    public SearchMviMapFragment searchMapFragment;

    static {
        ((Set) ActivityRegistry.activityNames).add("ActivitySearchMap");
    }

    @Override
    public Iri getIri() {
        return null;
    }

    @Override
    public Class<Object> getNavItem() {
        return (Class<Object>) (Class) SearchListNavItem.class;
    }

    @Override
    public YelpTransition getYelpTransition(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Unless the more tab is showing, the fragment gets the back press through its event bus
        // and the activity finishes itself, skipping the default back handling. When the more tab
        // is showing, only the default handling runs.
        if (!isMoreTabDisplayed()) {
            this.searchMapFragment.eventBus.sendEvent(SearchMapAction.BackPressedAction.INSTANCE);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Started before super.onCreate so the measured startup includes the base activity's
        // setup.
        new TimingTracker(TimingIri.SearchMapStartup).start();
        super.onCreate(savedInstanceState);
        // The tag must match the one used in replace below. After a configuration change the
        // fragment manager has already restored the fragment under this tag, so a new one is
        // created only on a first launch.
        SearchMviMapFragment existingFragment = (SearchMviMapFragment) getSupportFragmentManager().findFragmentByTag("SEARCH_MAP_FRAGMENT_TAG");
        this.searchMapFragment = existingFragment;
        if (existingFragment == null) {
            this.searchMapFragment = new SearchMviMapFragment();
            // The new fragment receives the launching intent's extras as its arguments.
            this.searchMapFragment.setArguments(getIntent().getExtras());
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content_frame, this.searchMapFragment, "SEARCH_MAP_FRAGMENT_TAG");
            transaction.commit();
        }
    }

    @Override
    public void onNewIntentReceived(Intent intent) {
        super.onNewIntentReceived(intent);
        this.searchMapFragment.onNewIntentReceived(intent);
        // Stored after forwarding so that later getIntent calls return this newest intent.
        setIntent(intent);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void setHotButtonListeners() {
        super.setHotButtonListeners();
    }
}
