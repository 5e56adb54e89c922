/*
 * Shows the onboarding search step: a tagline chosen by the firstSearch experiment cohort and
 * three category rows (restaurants, bars, coffee). Each row's title and icon come from a
 * SearchCategory, and a click is handled by a CategoryClickListener that holds the activity and
 * the category.
 */
package com.dalrolio.android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.experiment.ExperimentCohortHolder;
import com.dalrolio.android.appdata.experiment.FirstSearchExperimentCohort;
import com.dalrolio.android.support.YelpActivity;

/**
 * Hosts the "search" step of the onboarding experience.
 */
public class ActivityOnboardingSearch extends YelpActivity {

    /**
     * Creates an Intent for launching this activity.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ActivityOnboardingSearch.class);
        // NEW_TASK with CLEAR_TASK starts this activity as the root of a fresh task, so Back from
        // here does not return to the screens that launched it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_search);
        TextView titleTextView = (TextView) findViewById(R.id.tagline);
        // Only search_step_ready gets the "ready set" tagline; every other cohort, including
        // no_search_step, falls to the pick-a-category text.
        if (ExperimentCohortHolder.firstSearch.getCohort() == FirstSearchExperimentCohort.search_step_ready) {
            titleTextView.setText(R.string.ready_set_yelp);
        } else {
            titleTextView.setText(R.string.pick_category_to_get_started);
        }
        bindCategoryItem(findViewById(R.id.restaurant_search_item), SearchCategory.RESTAURANTS);
        bindCategoryItem(findViewById(R.id.bars_search_item), SearchCategory.BARS);
        bindCategoryItem(findViewById(R.id.coffee_search_item), SearchCategory.COFFEE);
        // Called after setContentView so this activity's entry uses the slide-in-right animation
        // and the previous one shrinks out.
        overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_shrink_out);
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.OnboardingFirstSearch;
    }

    /**
     * categoryItem must contain a TextView with id title; the category icon is drawn at its left,
     * and the other three drawable slots are passed 0, which means none.
     */
    private void bindCategoryItem(View categoryItem, final SearchCategory category) {
        TextView titleTextView = (TextView) categoryItem.findViewById(R.id.title);
        titleTextView.setText(category.getCategory().getName());
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(category.getIconResId(), 0, 0, 0);
        categoryItem.setOnClickListener(new CategoryClickListener(this, category));
    }

}
