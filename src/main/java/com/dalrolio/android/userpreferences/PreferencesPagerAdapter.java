package com.dalrolio.android.userpreferences;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.dalrolio.android.model.enums.PreferenceCategory;
import com.dalrolio.android.ui.activities.profile.preferences.ActivityUserPreferencesPage;
import com.dalrolio.android.usermodels.PreferenceModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * The preferences page's tabs, one list per category in the categories' order; the page finds each
 * category's list adapter by category.
 */
public class PreferencesPagerAdapter extends PagerAdapter {
    private final ActivityUserPreferencesPage page;

    @SuppressWarnings("unchecked")
    public PreferencesPagerAdapter(ActivityUserPreferencesPage page,
            Map<PreferenceCategory, ArrayList<PreferenceModel.Option>> selections) {
        this.page = page;
        for (PreferenceCategory category : PreferenceCategory.values()) {
            page.adaptersByCategory.put(category, new PreferencesAdapter(category, selections.get(category),
                    (UserPreferencesPagePresenter) page.presenter));
        }
    }

    @Override
    public int getCount() {
        return PreferenceCategory.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return page.getString(PreferenceCategory.values()[position].getStringId());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView list = new RecyclerView(container.getContext());
        list.setLayoutManager(new LinearLayoutManager(container.getContext()));
        list.setAdapter((PreferencesAdapter) page.adaptersByCategory.get(PreferenceCategory.values()[position]));
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
