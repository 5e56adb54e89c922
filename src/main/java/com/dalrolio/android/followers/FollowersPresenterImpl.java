package com.dalrolio.android.followers;

import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.app.FollowersViewModel;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.network.UnfollowUserRequest;
import com.dalrolio.android.network.core.EmptyResponseRequest;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.schedulers.SchedulerProvider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The signed-in user's followers, a page at a time for the search typed (a new search starts from
 * the first page); following or unfollowing one redraws its row once the server took it.
 */
public class FollowersPresenterImpl extends BasePresenter<FollowersView, FollowersViewModel>
        implements FollowersPresenter {
    private final DataRepository dataRepository;
    private final SchedulerProvider schedulers;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable fetch;
    private boolean loading;

    public FollowersPresenterImpl(FollowersView view, FollowersViewModel viewModel, DataRepository dataRepository,
            SchedulerProvider schedulers) {
        super(null, view, viewModel);
        this.dataRepository = dataRepository;
        this.schedulers = schedulers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
    }

    public void onCreate() {
        fetchFollowers();
    }

    public void onDestroy() {
        disposables.clear();
    }

    /** Loads the page at the view model's page token, in place of a load under way. */
    public void fetchFollowers() {
        if (fetch != null) {
            fetch.dispose();
        }
        view.setFollowers(viewModel.items);
        if (!loading) {
            loading = true;
            view.setLoading(true);
        }
        fetch = dataRepository.getFollowers(viewModel.searchQuery, viewModel.pageToken)
                .subscribeOn(schedulers.getIo())
                .observeOn(schedulers.getMain())
                .subscribe(page -> {
                    loading = false;
                    view.setLoading(false);
                    viewModel.items.addAll(page.items);
                    viewModel.pageToken = page.pageToken;
                    view.setFollowers(viewModel.items);
                }, error -> {
                    loading = false;
                    view.setLoading(false);
                    view.showMessage(R.string.error_generic);
                });
        disposables.add(fetch);
    }

    @Override
    public void loadNextPage() {
        if (!loading && viewModel.pageToken != null) {
            fetchFollowers();
        }
    }

    @Override
    public void onFollowerClicked(User follower) {
        view.openUserProfile(follower.getId());
    }

    @Override
    public void onFollowToggled(final User follower, boolean follow) {
        if (!follow) {
            new UnfollowUserRequest(follower, new EmptyResponseRequest.Callback() {
                @Override
                public void onSuccess(ApiRequest<?, ?, ?> request, Void result) {
                    follower.setFollowing(false);
                    view.refreshFollower(follower.getId());
                }

                @Override
                public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                    view.showMessage(R.string.error_generic);
                    view.refreshFollower(follower.getId());
                }
            }).execute();
            return;
        }
        disposables.add(dataRepository.followUser(follower.getId())
                .subscribeOn(schedulers.getIo())
                .observeOn(schedulers.getMain())
                .subscribe(completedTasks -> {
                    follower.setFollowing(true);
                    view.refreshFollower(follower.getId());
                    view.setCompletedTaskAliases(completedTasks);
                }, error -> {
                    view.showMessage(R.string.error_generic);
                    view.refreshFollower(follower.getId());
                }));
    }
}
