package com.dalrolio.android.moment;

import android.os.Bundle;

import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.momentmodel.MomentRequest;
import com.dalrolio.android.momentmodel.MomentViewModel;
import com.dalrolio.android.subscriptions.SubscriptionManager;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/**
 * Loads the moment the request names and shows it; a failed load shows its error, and a retry
 * loads it again.
 */
public class MomentPresenterImpl implements MomentPresenter {
    private final MomentView view;
    private final MomentRequest request;
    private final DataRepository dataRepository;
    private final SubscriptionManager subscriptions;
    private MomentViewModel moment;

    public MomentPresenterImpl(MomentView view, MomentRequest request, DataRepository dataRepository,
            SubscriptionManager subscriptions) {
        this.view = view;
        this.request = request;
        this.dataRepository = dataRepository;
        this.subscriptions = subscriptions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate() {
        load();
    }

    public void retry() {
        load();
    }

    @Override
    public void openBusiness() {
        if (moment != null) {
            view.openBusiness(moment.business);
        }
    }

    private void load() {
        view.showLoading();
        subscriptions.subscribeSingle(dataRepository.getMoment(request.momentId),
                new DisposableSingleObserver<MomentViewModel>() {
                    @Override
                    public void onSuccess(MomentViewModel result) {
                        moment = result;
                        view.hideLoading();
                        view.showMoment(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.displayError(ErrorType.getTypeFromException(e));
                    }
                });
    }
}
