/*
 * Lists the users that one user follows. onCreate reads the "user_id" extra from the launching
 * intent, wraps it in a UserFollowingRequest and passes it to a UserFollowingPresenterImpl along
 * with the app's data repository and dependency provider. The presenter then drives the screen
 * through the UserFollowingView callbacks: showUsers hands a list to the adapter,
 * setLoadingFooterVisible toggles the adapter's footer, and showErrorMessage shows a snackbar. The
 * presenter also receives scroll events from a PaginationScrollListener on the vertical list. The
 * adapter field is assigned before the presenter's onCreate runs, so these callbacks find it set
 * from then on.
 */
package com.dalrolio.android.ui.activities.profile.following;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.following.UserFollowingPresenter;
import com.dalrolio.android.following.UserFollowingPresenterImpl;
import com.dalrolio.android.following.UserFollowingView;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.pagination.PaginationScrollListener;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.widgets.recyclerview.DividerDecorator;
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView;
import com.dalrolio.android.followers.FollowerItem;
import com.dalrolio.android.users.UserFollowingRequest;
import com.dalrolio.android.widgets.BasicUsersAdapter;

import java.util.List;

public class ActivityUserFollowing extends YelpActivity implements UserFollowingView {
    public BasicUsersAdapter adapter;
    public UserFollowingPresenter presenter;

    @Override
    public void setLoadingFooterVisible(boolean isVisible) {
        adapter.setLoadingFooterVisible(isVisible);
    }

    @Override
    public void showErrorMessage(int stringId) {
        // stringId is a string resource id and is resolved to text here. The snackbar is attached
        // to the window's decor view.
        YelpSnackbar.make(getWindow().getDecorView(), getString(stringId)).show();
    }

    @Override
    public void showUsers(List<FollowerItem> users) {
        adapter.setUsers(users);
    }

    @Override
    public Iri getIri() {
        // Tags this screen as Following for analytics.
        return ViewIri.Following;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yelp_recycler_view);

        // If the intent has no "user_id" extra, getStringExtra returns null, and that null goes
        // into the request unchanged.
        String userId = getIntent().getStringExtra("user_id");
        UserFollowingRequest request = new UserFollowingRequest(userId);

        // Set up the presenter
        presenter = new UserFollowingPresenterImpl(
                AppData.instance().getDataRepository(),
                this,
                request,
                AppData.instance().dependencyProvider,
                this);

        // The anonymous listener overrides nothing, so it adds no item behavior of its own.
        adapter = new BasicUsersAdapter(new BasicUsersAdapter.ItemListener() {
        });

        // Set the adapter to the recycler view
        YelpRecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Scroll events on the list reach the presenter through this listener, which is given the
        // same layout manager set just above.
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager, presenter));
        recyclerView.addItemDecoration(new DividerDecorator(DividerDecorator.Orientation.VERTICAL,
                getBaseContext().getDrawable(R.drawable.divider_line),
                getResources().getDimensionPixelSize(R.dimen.thin_line_width)));

        // The presenter is registered with the base activity first. The cast is there so that
        // onCreate is called on the concrete presenter type.
        setPresenter(presenter);
        ((UserFollowingPresenterImpl) presenter).onCreate();
    }
}
