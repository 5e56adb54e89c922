/*
 * Tabbed activity pairing a TabLayout with a ViewPager. The pager's adapter holds fragment and
 * title lists that addTab fills in step. The pages are an overview tab, then one CategoryTopicsTab
 * for each category flagged for this screen, then an about tab. A SparseIntArray maps each
 * category id to its page index so an intent extra can open the matching page. Returning from
 * request 1079 while logged out finishes the activity.
 */
package com.dalrolio.android.ui.activities.hoodz;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import com.dalrolio.android.hoodz.HoodzHeaderFragment;
import com.dalrolio.android.navigation.NavItem;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.talk.Categories;

import java.util.ArrayList;
import java.util.List;

public class ActivityHoodz extends YelpActivity {
    public TabLayout tabLayout;

    public final void addTab(HoodzPagerAdapter hoodzPagerAdapter, String str, Fragment fragment) {
        TabLayout.Tab tab = this.tabLayout.newTab();
        tab.setText(str);
        this.tabLayout.addTab(tab);
        // Every tab appends to both lists, keeping fragments and titles index-aligned for getItem
        // and getPageTitle.
        hoodzPagerAdapter.fragments.add(fragment);
        hoodzPagerAdapter.titles.add(str);
    }

    @Override
    public Class<? extends NavItem> getNavItem() {
        return NavItem.HoodzNavItem.class;
    }

    @Override // com.dalrolio.android.support.YelpActivity
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Any other request code, or a logged-in user, leaves the activity open.
        if (i == 1079 && !getHelper().isLoggedIn()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hoodz);
        removeToolbarElevation();
        this.tabLayout = (TabLayout) findViewById(R.id.tab_categories);
        SparseIntArray sparseIntArray = new SparseIntArray();
        HoodzPagerAdapter hoodzPagerAdapter = new HoodzPagerAdapter(getSupportFragmentManager());
        addTab(hoodzPagerAdapter, getString(R.string.overview), new AllTopicsTab());
        for (Categories categories : Categories.values()) {
            if (categories.isForHoodz()) {
                // The index is recorded before the tab is added, so it equals the tab's future
                // position. For example, the overview sits at 0 and the first matching category
                // gets 1.
                sparseIntArray.put(categories.getId(), hoodzPagerAdapter.fragments.size());
                String text = categories.getText();
                int id = categories.getId();
                Fragment fragment = new CategoryTopicsTab();
                Bundle arguments = new Bundle();
                // Each category tab learns its category only through the category_id argument.
                arguments.putInt("category_id", id);
                fragment.setArguments(arguments);
                addTab(hoodzPagerAdapter, text, fragment);
            }
        }
        addTab(hoodzPagerAdapter, getString(R.string.about_this), new HoodzHeaderFragment());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_categories);
        // All tabs are added before the adapter is attached, and the adapter is never notified of
        // later changes.
        viewPager.setAdapter(hoodzPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so titles must
        // match the order the fragments were added.
        this.tabLayout.setupWithViewPager(viewPager);
        if (getIntent().hasExtra("extra.selected_category_id")) {
            // An id absent from the map makes SparseIntArray.get return 0, which opens the
            // overview tab.
            viewPager.setCurrentItem(sparseIntArray.get(getIntent().getIntExtra("extra.selected_category_id", Categories.ALERTS.getId())));
        }
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.Hoodz;
    }

    private class HoodzPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public HoodzPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instances built in onCreate rather than creating new fragments per
            // position.
            return this.fragments.get(i);
        }
    }
}
