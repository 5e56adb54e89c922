package com.dalrolio.android.following;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dalrolio.android.R;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.users.UserFollowingRequest;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Loads the users a user follows a page at a time, until all of them are in; the loads stop when
 * the screen is destroyed.
 */
public class UserFollowingPresenterImpl implements UserFollowingPresenter {
    private final DataRepository repository;
    private final UserFollowingView view;
    private final UserFollowingRequest request;
    private final SchedulerProvider schedulers;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean loading;

    public UserFollowingPresenterImpl(DataRepository repository, UserFollowingView view, UserFollowingRequest request,
            SchedulerProvider schedulers, LifecycleOwner owner) {
        this.repository = repository;
        this.view = view;
        this.request = request;
        this.schedulers = schedulers;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposables.clear();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onCreate() {
        loadNextPage();
    }

    @Override
    public void loadNextPage() {
        if (loading || request.users.size() >= request.total) {
            return;
        }
        loading = true;
        view.setLoadingFooterVisible(true);
        disposables.add(repository.getUserFollowing(request.userId, request.users.size())
                .subscribeOn(schedulers.getIo())
                .observeOn(schedulers.getMain())
                .subscribe(page -> {
                    loading = false;
                    view.setLoadingFooterVisible(false);
                    request.users.addAll(page.users);
                    request.total = page.users.isEmpty() ? request.users.size() : page.total;
                    view.showUsers(request.users);
                }, error -> {
                    loading = false;
                    view.setLoadingFooterVisible(false);
                    view.showErrorMessage(R.string.error_generic);
                }));
    }
}
