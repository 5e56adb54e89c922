/*
 * Screen that lists public neighbors in a paged vertical list. onCreate seeds the presenter with
 * an empty PublicNeighbors and wires a BasicUsersAdapter whose clicks go through
 * NeighborClickListener. It also hands the presenter to a PaginationScrollListener, so scrolling
 * asks the presenter for more. The presenter then calls showUsers with each result or showError
 * with a failure type. Selecting a user opens that user's profile.
 */
package com.dalrolio.android.ui.activities.hoodz.public_neighbors;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.mvp.BaseContract;
import com.dalrolio.android.neighbors.NeighborClickListener;
import com.dalrolio.android.neighbors.NeighborsPresenter;
import com.dalrolio.android.neighbors.NeighborsView;
import com.dalrolio.android.neighborsmodel.PublicNeighbors;
import com.dalrolio.android.pagination.PaginationScrollListener;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.widgets.recyclerview.DividerDecorator;
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView;
import com.dalrolio.android.usermodel.BasicUser;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.widgets.BasicUsersAdapter;

import java.util.ArrayList;

public class ActivityNeighborsList extends YelpActivity implements NeighborsView, BaseContract.ErrorView {
    public BasicUsersAdapter usersAdapter;
    public NeighborsPresenter mPresenter;

    /**
     * Static accessor that lets code holding only the activity reach its presenter, such as the
     * click and scroll listeners built here.
     */
    public static NeighborsPresenter getPresenter(ActivityNeighborsList activityNeighborsList) {
        return activityNeighborsList.mPresenter;
    }

    @Override
    public void onUserSelected(BasicUser user) {
        startActivity(ProfileIntents.createIntent(user.id));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_neighbors_list);
        // The presenter starts from an empty user list, and all users are then delivered through
        // showUsers.
        PublicNeighbors neighbors = new PublicNeighbors(new ArrayList<>(), Integer.MAX_VALUE);
        this.mPresenter = AppData.instance().getPresenterFactory()
                .createNeighborsPresenter(this, neighbors);
        this.usersAdapter = new BasicUsersAdapter(new NeighborClickListener(this));
        YelpRecyclerView yelpRecyclerView = (YelpRecyclerView) findViewById(R.id.neighbors_recycler_view);
        yelpRecyclerView.setAdapter(this.usersAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        yelpRecyclerView.setLayoutManager(linearLayoutManager);
        // The scroll listener reads positions from the layout manager, so it must get the same
        // manager that was set on the view just above.
        yelpRecyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager, this.mPresenter));
        // The divider's drawable and height both come from resources, and it is drawn between rows
        // of the vertical list.
        yelpRecyclerView.addItemDecoration(new DividerDecorator(DividerDecorator.Orientation.VERTICAL,
                ContextCompat.getDrawable(getBaseContext(), R.drawable.neighbors_list_divider), getResources().getDimensionPixelSize(R.dimen.neighbors_list_divider_height)));
        setPresenter(this.mPresenter);
        this.mPresenter.onCreate();
    }

    @Override
    public void showUsers(PublicNeighbors neighbors) {
        // Any error panel left from an earlier failure is cleared before new data is shown.
        clearError();
        BasicUsersAdapter basicUsersAdapter = this.usersAdapter;
        // The adapter's whole list is replaced rather than appended to, so each call must carry
        // every user to be shown.
        basicUsersAdapter.users = neighbors.users;
        basicUsersAdapter.notifyDataSetChanged();
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.HoodzPublicNeighbors;
    }

    @Override
    public void showError(ErrorType errorType) {
        // The failure type decides which error panel populateError shows. showUsers clears that
        // panel again on the next success.
        populateError(errorType);
    }
}
