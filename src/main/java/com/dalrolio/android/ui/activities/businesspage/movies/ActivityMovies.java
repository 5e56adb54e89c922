/*
 * Shows the movie list of one business and hands every user action to a presenter. onCreate
 * rebuilds the view model from the launching intent on first creation or from the saved bundle on
 * recreation, creates the presenter with it, builds the adapter and footer, and only then calls
 * initialize. The presenter pushes results back through showMovies and openUrl, and taps on a
 * movie row or on the trailing see-more footer go back to it as onMovieClicked and
 * onSeeMoreClicked.
 */
package com.dalrolio.android.ui.activities.businesspage.movies;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.Movie;
import com.dalrolio.android.serializable.MoviesViewModel;
import com.dalrolio.android.ui.activities.businesspage.MovieListAdapter;
import com.dalrolio.android.ui.activities.businesspage.movies.mvp.MoviesArguments;
import com.dalrolio.android.ui.activities.businesspage.movies.mvp.MoviesPresenter;
import com.dalrolio.android.ui.activities.businesspage.movies.mvp.MoviesView;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.support.YelpListActivity;
import com.dalrolio.android.util.StringUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ActivityMovies extends YelpListActivity implements MoviesView {
    private String businessId;
    private MovieListAdapter adapter;
    private MoviesPresenter moviesPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MoviesViewModel moviesIntentViewModel;
        // A null bundle means a fresh launch, so the view model is read from the intent; after
        // recreation it is read back from the saved state instead.
        if (savedInstanceState == null) {
            moviesIntentViewModel = MoviesArguments.fromIntent(getIntent());
        } else {
            moviesIntentViewModel = MoviesViewModel.fromBundle(savedInstanceState);
        }

        businessId = moviesIntentViewModel.getBusinessId();

        moviesPresenter = getAppData().getPresenterFactory().createMoviesPresenter(this, moviesIntentViewModel,
                AppData.getInstance().getDataRepository());
        setPresenter(moviesPresenter);

        // Runs before initialize so that adapter already exists if the presenter calls showMovies
        // while initializing.
        setupAdapter();

        moviesPresenter.initialize();
    }

    @Override
    public void showMovies(List<Movie> movies) {
        adapter.setItems(movies, true);
        getListView().finishLoading();
    }

    @Override
    public void openUrl(String url) {
        // Null or empty URLs are ignored, so no viewer activity is started for them.
        if (!StringUtils.isEmpty(url)) {
            Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(urlIntent);
        }
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.MoviesList;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri context) {
        // Analytics parameters for this screen hold a single entry, the business id under the key
        // id.
        return Collections.<String, Object>singletonMap("id", businessId);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The footer sits right after the last movie, so its position equals the adapter count;
        // with 4 movies, positions 0 to 3 are movies and 4 is the footer.
        if (position >= adapter.getCount()) {
            moviesPresenter.onSeeMoreClicked();
            return;
        }
        Movie movie = adapter.getItem(position);
        moviesPresenter.onMovieClicked(movie);
    }

    private void setupAdapter() {
        adapter = new MovieListAdapter(ImageLoader.with(this), Collections.<Movie>emptyList());

        TextView seeMoreView = (TextView) getLayoutInflater().inflate(R.layout.movie_cell_footer,
                getListView(), false);
        seeMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moviesPresenter.onSeeMoreClicked();
            }
        });

        // The footer is added before setAdapter, which older Android list views require, and it is
        // selectable so list clicks on it reach onListItemClick.
        getListView().addFooterView(seeMoreView, "FOOTER", true);
        getListView().setAdapter(adapter);
    }
}
