package com.dalrolio.android.ui.activities.businesspage.movies.mvp;

import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.Movie;

import java.util.List;

/**
 * What the movies screen shows for its presenter.
 */
public interface MoviesView {
    void showMovies(List<Movie> movies);

    void openUrl(String url);

    void populateError(YelpException error);
}
