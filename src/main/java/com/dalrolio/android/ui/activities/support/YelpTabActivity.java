package com.dalrolio.android.ui.activities.support;

import com.dalrolio.android.support.YelpActivity;
import android.os.Bundle;
import androidx.fragment.app.FragmentTabHost;

import com.dalrolio.android.R;

/**
 * Activity that hosts a FragmentTabHost.
 */
public abstract class YelpTabActivity extends YelpActivity {
    private FragmentTabHost tabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removeToolbarElevation();
        // The layout must have a FragmentTabHost with android.R.id.tabhost and a tabcontent area.
        setContentView(R.layout.fragment_tab_host);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Tabs can only be added after setup, which binds the support fragment manager.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
    }

    /**
     * Gets the root TabHost associated with the TabActivity.
     *
     * @return the FragmentTabHost object.
     */
    public FragmentTabHost getTabHost() {
        return tabHost;
    }
}
