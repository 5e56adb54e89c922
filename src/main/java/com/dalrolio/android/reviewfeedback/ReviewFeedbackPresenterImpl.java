package com.dalrolio.android.reviewfeedback;

import android.os.Bundle;

import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.app.ReviewFeedbackViewModel;
import com.dalrolio.android.model.app.ReviewVotes;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.schedulers.SchedulerProvider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

/**
 * A review's voters: loads them a page at a time until the review's voters are all shown. Of the
 * review's feedbacks, those beyond its voters came from users not listed, counted in the last row.
 */
public class ReviewFeedbackPresenterImpl extends BasePresenter<ReviewFeedbackView, ReviewFeedbackViewModel>
        implements ReviewFeedbackPresenter {
    private static final int PAGE_SIZE = 20;

    public final MetricsManager metricsManager;
    private final DataRepository dataRepository;
    private final SchedulerProvider schedulers;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean loading;
    private boolean allLoaded;

    public ReviewFeedbackPresenterImpl(ReviewFeedbackView view, ReviewFeedbackViewModel viewModel,
            DataRepository dataRepository, MetricsManager metricsManager, SchedulerProvider schedulers) {
        super(null, view, viewModel);
        this.dataRepository = dataRepository;
        this.metricsManager = metricsManager;
        this.schedulers = schedulers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
    }

    public void onCreate() {
        loadVotes();
    }

    /** Loads the page of votes after those already shown. */
    public void loadVotes() {
        if (loading) {
            return;
        }
        loading = true;
        view.showLoading();
        disposables.add(dataRepository.getReviewVotes(viewModel.getReviewId(), viewModel.getVotes().size(), PAGE_SIZE)
                .subscribeOn(schedulers.getIo())
                .observeOn(schedulers.getMain())
                .subscribe(this::onVotesLoaded, error -> {
                    loading = false;
                    view.hideLoading();
                    view.showError();
                }));
    }

    private void onVotesLoaded(List<ReviewVotes> votes) {
        loading = false;
        view.hideLoading();
        viewModel.addVotes(votes);
        allLoaded = votes.isEmpty() || viewModel.getVotes().size() >= viewModel.getTotal();
        view.showVotes(votes, Math.max(0, viewModel.getHelpfulTotal() - viewModel.getTotal()));
    }

    @Override
    public void loadNextPage() {
        if (!allLoaded) {
            loadVotes();
        }
    }

    public void onDestroy() {
        disposables.clear();
    }
}
