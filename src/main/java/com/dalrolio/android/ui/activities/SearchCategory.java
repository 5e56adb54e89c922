/*
 * Lists the categories offered at onboarding. Each constant carries an icon drawable and an
 * analytics event. Each constant fetches its Category from the app's category DAO by a fixed
 * filter name, so the lookup runs on every call rather than being cached.
 */
package com.dalrolio.android.ui.activities;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.Category;

enum SearchCategory {
    /**
     * Each constant overrides getCategory, so a new constant must supply its own filter lookup.
     */
    RESTAURANTS(R.drawable.restaurants_icon_white, EventIri.OnboardingSearchRestaurants) {
        @Override
        public Category getCategory() {
            return AppData.getInstance().getCategoryDao().getCategoryByFilter("restaurants");
        }
    },
    BARS(R.drawable.bars_icon_white, EventIri.OnboardingSearchBars) {
        @Override
        public Category getCategory() {
            return AppData.getInstance().getCategoryDao().getCategoryByFilter("bars");
        }
    },
    COFFEE(R.drawable.coffee_icon_white, EventIri.OnboardingSearchCoffee) {
        @Override
        public Category getCategory() {
            return AppData.getInstance().getCategoryDao().getCategoryByFilter("coffee");
        }
    };

    private final int mIconResId;
    private final EventIri mEventIri;

    SearchCategory(int iconResId, EventIri eventIri) {
        mIconResId = iconResId;
        mEventIri = eventIri;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public abstract Category getCategory();

    public EventIri getEventIri() {
        return mEventIri;
    }
}
