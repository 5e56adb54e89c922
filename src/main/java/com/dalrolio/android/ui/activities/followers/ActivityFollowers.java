/*
 * Shows a searchable, paged list of followers and relays the presenter's view calls into a
 * RecyclerView. onCreate builds a presenter from the app's presenter factory with a fresh view
 * model, hands it to the adapter and the pagination scroll listener, and calls the presenter's
 * onCreate last. While the activity is resumed, search text edits are debounced and restart the
 * fetch from the first page; the subscription is made in onResume and disposed in onPause. The
 * presenter then drives the list through setFollowers, setLoading and refreshFollower, which
 * change the adapter's public fields and notify it.
 */
package com.dalrolio.android.ui.activities.followers;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.followers.FollowersPresenter;
import com.dalrolio.android.followers.FollowersPresenterImpl;
import com.dalrolio.android.followers.FollowersView;
import com.dalrolio.android.model.app.FollowersViewModel;
import com.dalrolio.android.followersmodel.PagedViewModel;
import com.dalrolio.android.observables.ValueObservable;
import com.dalrolio.android.pagination.PaginationScrollListener;
import com.dalrolio.android.rxoperators.SkippingObservable;
import com.dalrolio.android.services.job.util.ProfileTaskType;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.textbinding.TextViewEvents;
import com.dalrolio.android.textevents.TextChangeEvent;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.uiutil.KeyboardDismissTouchListener;
import com.dalrolio.android.ui.widgets.recyclerview.DividerDecorator;
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.widgets.EditTextAndClearButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ActivityFollowers extends YelpActivity implements FollowersView {

    /**
     * Cast to FollowersPresenterImpl in several places, so the factory must return that type or
     * those casts throw ClassCastException.
     */
    public FollowersPresenter presenter;
    public FollowersAdapter adapter;
    public EditTextAndClearButton searchText;
    /**
     * Replaced on every onResume and disposed in onPause, so search edits only reach the presenter
     * while the activity is resumed.
     */
    public Disposable subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_followers);

        FollowersViewModel model = new FollowersViewModel();
        // The same presenter serves as this view's presenter, the adapter's click target and the
        // scroll listener's page loader.
        presenter = getAppData().getPresenterFactory().followersPresenter(this, model);

        adapter = new FollowersAdapter(presenter);

        searchText = (EditTextAndClearButton) findViewById(R.id.search_text);
        searchText.editText.setHint(R.string.search_followers);
        searchText.setFocusable(true);
        searchText.setFocusableInTouchMode(true);

        final YelpRecyclerView followersList = (YelpRecyclerView) findViewById(R.id.followers_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        followersList.setAdapter(adapter);
        followersList.setLayoutManager(linearLayoutManager);
        // The rows don't change the list's size.
        followersList.setHasFixedSize(true);
        followersList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager, presenter));
        followersList.setOnTouchListener(new KeyboardDismissTouchListener(searchText, followersList));
        // add dividers to the list
        final Context context = getBaseContext();
        followersList.addItemDecoration(new DividerDecorator(DividerDecorator.Orientation.VERTICAL,
                context.getDrawable(R.drawable.divider_line),
                getResources().getDimensionPixelSize(R.dimen.thin_line_width)));

        // The presenter's onCreate runs only after the adapter and list are wired, so any
        // setFollowers or setLoading it triggers finds the adapter ready.
        setPresenter(presenter);
        ((FollowersPresenterImpl) presenter).onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        final ValueObservable<TextChangeEvent> searchEvents = TextViewEvents.afterTextChangeEvents(searchText.editText);
        // debounce restarts a 1500 ms timer on each edit and emits only the latest event once
        // typing pauses, so typing "pizza" quickly gives one fetch, not five; observeOn moves the
        // consumer to the main thread, where the model and adapter are changed.
        subscription = new SkippingObservable<TextChangeEvent>(searchEvents, 1L).debounce(1500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextChangeEvent>() {
                    @Override
                    public void accept(TextChangeEvent searchTextChangeEvent) throws Throwable {
                        // Restart the follower search with the new query.
                        FollowersPresenterImpl followersPresenter =
                                (FollowersPresenterImpl) ActivityFollowers.this.presenter;
                        followersPresenter.viewModel.searchQuery =
                                searchTextChangeEvent.text.toString();
                        PagedViewModel viewModel = followersPresenter.viewModel;
                        // Dropping the old items and the page token makes fetchFollowers start at
                        // the first page of the new query instead of appending to the previous
                        // query's results.
                        viewModel.items.clear();
                        viewModel.pageToken = null;
                        followersPresenter.fetchFollowers();
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the subscribe in onResume; without it each resume would add another
        // subscription and each edit would fetch once per live subscription.
        subscription.dispose();
    }

    @Override
    protected void onDestroy() {
        ((FollowersPresenterImpl) presenter).onDestroy();
        super.onDestroy();
    }

    @Override
    public void setFollowers(List<User> followers) {
        adapter.followers = followers;
        // The whole list is replaced, so a full refresh is needed rather than item-level
        // notifications.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openUserProfile(String userId) {
        startActivity(ProfileIntents.instance.forUser(userId));
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Show or hide the bottom loading indicator.
        adapter.isLoading = isLoading;
        // The loading row sits just past the followers, so with 20 followers it is inserted at,
        // and later removed from, position 20; isLoading is set first so getItemCount already
        // reflects the change when notified.
        int itemCount = adapter.followers.size();
        if (adapter.isLoading) {
            adapter.notifyItemInserted(itemCount);
        } else {
            adapter.notifyItemRemoved(itemCount);
        }
    }

    @Override
    public void refreshFollower(String id) {
        // Redraw the item in the list that matches the supplied id.
        for (int i = 0; i < adapter.followers.size(); ++i) {
            if (adapter.followers.get(i).getId().equals(id)) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void setCompletedTaskAliases(List<String> completedTaskAliases) {
        updateCompletedTasks(ProfileTaskType.convertAllAliasToTaskType(completedTaskAliases));
    }

    @Override
    public Iri getIri() {
        return ViewIri.Followers;
    }

    @Override
    public void showMessage(int messageResId) {
        String toastString = getString(messageResId);
        // The snackbar is attached to the window's decor view, so it needs no particular layout
        // child.
        YelpSnackbar.make(getWindow().getDecorView(), toastString).show();
    }
}
