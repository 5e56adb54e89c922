package com.dalrolio.android.hoodzonboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.hoodzcontract.OnboardingPresenter;
import com.dalrolio.android.hoodzcontract.OnboardingView;
import com.dalrolio.android.hoodzmodel.HoodzStatus;
import com.dalrolio.android.mvp.Subscriptions;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.schedulers.SchedulerProvider;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Confirms the user's neighborhood, or the one they switch to: a confirmed neighborhood closes
 * the sheet, a switched one shows the snackbar; a failed request shows its error and closes it.
 */
public class HoodzOnboardingPresenter implements OnboardingPresenter {
    public final OnboardingView view;
    public final MetricsManager eventSender;
    public Disposable subscription;
    private final HoodzStatus status;
    private final Context context;
    private final DataRepository repository;

    public HoodzOnboardingPresenter(OnboardingView view, HoodzStatus status, Context context, Lifecycle lifecycle,
            DataRepository repository, MetricsManager eventSender) {
        this.view = view;
        this.status = status;
        this.context = context;
        this.repository = repository;
        this.eventSender = eventSender;
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                Subscriptions.unsubscribe(subscription);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onConfirmClicked() {
        confirm(status.currentNeighborhood.id, false);
    }

    @Override
    public void onNeighborhoodClicked(String id) {
        confirm(id, true);
    }

    @Override
    public void onInfoClicked() {
        view.showTooltip();
    }

    private void confirm(String id, final boolean switched) {
        Subscriptions.unsubscribe(subscription);
        subscription = repository.confirmNeighborhood(id)
                .subscribeOn(SchedulerProvider.getInstance().getIo())
                .observeOn(SchedulerProvider.getInstance().getMain())
                .subscribe(answer -> {
                    if (switched) {
                        view.showSnackbar();
                    } else {
                        view.finish();
                    }
                }, error -> view.showErrorAndFinish(YelpException.from(error).getMessage(context)));
    }
}
