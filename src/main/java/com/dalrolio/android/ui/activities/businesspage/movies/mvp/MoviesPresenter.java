package com.dalrolio.android.ui.activities.businesspage.movies.mvp;

import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.navigation.ActivityNavigator;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.serializable.Movie;
import com.dalrolio.android.serializable.MoviesViewModel;

/**
 * Loads the movies the theater shows; a movie opens its page, "see more" the theater's showtimes.
 */
public class MoviesPresenter extends BasePresenter<MoviesView, MoviesViewModel> {

    private final DataRepository mDataRepository;

    public MoviesPresenter(MoviesView view, MoviesViewModel viewModel, DataRepository dataRepository) {
        super(new ActivityNavigator(), view, viewModel);
        mDataRepository = dataRepository;
    }

    public void initialize() {
        attachView();
        mDataRepository.getMovies(viewModel.getBusinessId())
                .subscribe(movies -> view.showMovies(movies), error -> view.populateError(YelpException.wrap(error)));
    }

    public void onMovieClicked(Movie movie) {
        view.openUrl(movie.getUrl());
    }

    public void onSeeMoreClicked() {
        view.openUrl(viewModel.getSeeMoreUrl());
    }
}
