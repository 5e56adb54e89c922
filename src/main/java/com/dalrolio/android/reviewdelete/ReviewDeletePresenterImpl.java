package com.dalrolio.android.reviewdelete;

import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.app.ReviewDeleteReason;
import com.dalrolio.android.model.app.ReviewDeleteViewModel;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.schedulers.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/**
 * Deleting a review: offers every reason there is to pick from; the screen moves on to the comment
 * once one is picked and sends the deletion through {@link #dataRepository}.
 */
public class ReviewDeletePresenterImpl extends BasePresenter<ReviewDeleteView, ReviewDeleteViewModel>
        implements ReviewDeletePresenter {
    public final DataRepository dataRepository;
    public final MetricsManager metricsManager;
    private final SchedulerProvider schedulers;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ReviewDeletePresenterImpl(ReviewDeleteView view, ReviewDeleteViewModel viewModel,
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

    /** Shows the reasons, each unselected the first time. */
    public void onCreate() {
        if (viewModel.getReasons().isEmpty()) {
            for (ReviewDeleteReason.ReviewDeleteReasonOption option : ReviewDeleteReason.ReviewDeleteReasonOption.values()) {
                viewModel.getReasons().add(new ReviewDeleteReason(option));
            }
        }
        view.showReviewDeleteReasons(viewModel.getReasons());
    }

    public <T> void subscribe(Single<T> single, DisposableSingleObserver<T> observer) {
        disposables.add(single.subscribeOn(schedulers.getIo()).observeOn(schedulers.getMain()).subscribeWith(observer));
    }
}
