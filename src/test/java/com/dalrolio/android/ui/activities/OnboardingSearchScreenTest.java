package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.BaseYelpApplication;
import com.dalrolio.android.database.MemoryCategoryDao;
import com.dalrolio.android.search.ui.ActivitySearchList;
import com.dalrolio.android.serializable.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The onboarding's search step shows the known categories; a tapped one is searched near the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class OnboardingSearchScreenTest {

    @Test
    public void showsTheCategoriesAndSearchesThePickedOne() {
        MemoryCategoryDao categories = (MemoryCategoryDao) BaseYelpApplication.getInstance().getCategoryDao();
        categories.add(new Category("Restaurants", "restaurants", 1));
        categories.add(new Category("Bars", "bars", 1));
        categories.add(new Category("Coffee & Tea", "coffee", 1));

        ActivityOnboardingSearch screen = Robolectric.buildActivity(ActivityOnboardingSearch.class,
                ActivityOnboardingSearch.createIntent(AppData.instance())).setup().visible().get();

        assertEquals(screen.getString(R.string.pick_category_to_get_started), text(screen.findViewById(R.id.tagline)));
        assertEquals("Bars", text(screen.findViewById(R.id.bars_search_item).findViewById(R.id.title)));
        assertEquals("Coffee & Tea", text(screen.findViewById(R.id.coffee_search_item).findViewById(R.id.title)));

        screen.findViewById(R.id.restaurant_search_item).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivitySearchList.class.getName(), search.getComponent().getClassName());
        assertEquals("Restaurants", search.getStringExtra(SearchManager.QUERY));
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
