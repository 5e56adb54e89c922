package com.dalrolio.android.ui.activities.businesspage.movies.mvp;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.serializable.MoviesViewModel;
import com.dalrolio.android.ui.activities.businesspage.movies.ActivityMovies;

/**
 * Opens the list of the movies a theater shows, and reads the theater back from the intent.
 */
public final class MoviesArguments {

    private MoviesArguments() {
    }

    public static Intent createIntent(Context context, String businessId, String seeMoreUrl) {
        return new Intent(context, ActivityMovies.class)
                .putExtra("business_id", businessId)
                .putExtra("see_more_url", seeMoreUrl);
    }

    public static MoviesViewModel fromIntent(Intent intent) {
        return new MoviesViewModel(intent.getStringExtra("business_id"), intent.getStringExtra("see_more_url"));
    }
}
