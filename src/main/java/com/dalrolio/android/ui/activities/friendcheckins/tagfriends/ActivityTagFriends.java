/*
 * Shows a searchable list of friends to tag and hands the chosen ids back to the caller. A
 * presenter owns the tagging logic: the activity forwards row clicks, filter results, the
 * navigation button and the done button to it. The presenter drives the screen through
 * showFriends, addFriends, updateFriends, clearFriends, showNoFriends and returnSelectedFriends.
 * onCreate builds the presenter from the launching intent, wires the search field, list and
 * toolbar, and only then calls start().
 */
package com.dalrolio.android.ui.activities.friendcheckins.tagfriends;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.TagFriendsViewModel;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.checkin.CheckInIntents;
import com.dalrolio.android.ui.activities.friends.ActivityFindFriends;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.panels.ErrorPanel;

import java.util.ArrayList;

public class ActivityTagFriends extends YelpActivity implements TagFriendsContract.TagFriendsView {
    private MenuItem mDoneButton;
    private boolean mDoneVisible;
    private TagFriendsContract.TagFriendsPresenter mPresenter;
    private TagFriendsAdapter mFriendsAdapter;
    private RecyclerView mFriendsList;

    /**
     * Maps the clicked row view back to its adapter position and passes that friend to the
     * presenter; a click that resolves to no friend is ignored.
     */
    private final View.OnClickListener mTagItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            User tag = mFriendsAdapter.getFriend(mFriendsList.getChildAdapterPosition(v));
            if (tag != null) {
                mPresenter.onFriendClicked(tag);
            }
        }
    };

    /**
     * Only onTextChanged does work: each edit re-runs the adapter's filter with the full current
     * text.
     */
    private final TextWatcher mFriendFilterWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The presenter is told about the displayed friends once the filter has published them.
            mFriendsAdapter.getFriendFilter().filter(s,
                    shown -> mPresenter.onFriendsFiltered(mFriendsAdapter.getDisplayedFriends()));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Retry in the no-friends error opens find-friends without returning a result, instead of
     * reloading this list.
     */
    private final ErrorPanel.ErrorPanelListener mFindFriendsListener = new ErrorPanel.ErrorPanelListener() {
        @Override
        public void onRetry() {
            startActivity(ActivityFindFriends.createIntent(ActivityTagFriends.this, false));
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TagFriendsViewModel params = TagFriendsIntents.createViewModel();
        // The presenter receives the launching intent along with a fresh view model, so its
        // starting state comes from whoever opened this screen.
        mPresenter = AppData.instance().getPresenterFactory()
                .createTagFriendsPresenter(this, params, getIntent());
        setPresenter(mPresenter);

        setTitle(R.string.nav_friends);
        setContentView(R.layout.activity_tag_friends);

        setupSearchBar();

        mFriendsAdapter = new TagFriendsAdapter(mTagItemListener);

        mFriendsList = (RecyclerView) findViewById(R.id.tag_list);
        mFriendsList.setAdapter(mFriendsAdapter);
        mFriendsList.setLayoutManager(new LinearLayoutManager(this));
        mFriendsList.setItemAnimator(new DefaultItemAnimator());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onNavigationClicked();
            }
        });

        // The menu may be created after showNoFriends(), so remember whether the done button should show
        mDoneVisible = true;

        // Started last so that when the presenter calls back into showFriends or showNoFriends,
        // the adapter, list and toolbar already exist.
        mPresenter.start();
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.TaggingFriendsList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuId = R.menu.tag_friends;
        getMenuInflater().inflate(menuId, menu);

        mDoneButton = menu.findItem(R.id.tag_friends_button);
        // Applies the visibility recorded in mDoneVisible, which showNoFriends may already have
        // set to false.
        mDoneButton.setVisible(mDoneVisible);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean usedEvent = true;

        int id = item.getItemId();
        if (id == R.id.tag_friends_button) {
            mPresenter.onTagFriendsClicked();
        } else {
            usedEvent = super.onOptionsItemSelected(item);
        }

        return usedEvent;
    }

    private void setupSearchBar() {
        EditText searchText = (EditText) findViewById(R.id.search_text);
        searchText.setHint(getString(R.string.search_friends));
        searchText.setFocusable(true);
        searchText.setFocusableInTouchMode(true);
        searchText.addTextChangedListener(mFriendFilterWatcher);

        removeToolbarElevation();
    }

    @Override
    public void showNoFriends() {
        if (mDoneButton != null) {
            mDoneButton.setVisible(false);
        }
        mDoneVisible = false;

        findViewById(R.id.tag_friends_search_bar).setVisibility(View.GONE);
        populateError(ErrorType.NO_FRIENDS, mFindFriendsListener);
    }

    @Override
    public void showFriends(ArrayList<User> friends) {
        // A null list is ignored, so the current rows stay as they are.
        if (friends != null) {
            mFriendsAdapter.setFriends(friends);
        }
    }

    @Override
    public void addFriends(ArrayList<User> friends) {
        mFriendsAdapter.addFriends(friends);
    }

    @Override
    public void updateFriends(ArrayList<User> updatedFriends) {
        mFriendsAdapter.updateFriends(updatedFriends);
    }

    @Override
    public void clearFriends() {
        mFriendsAdapter.clearFriends();
    }

    @Override
    public void returnSelectedFriends(ArrayList<String> selectedIds) {
        setResult(RESULT_OK, CheckInIntents.createResultIntent(this, selectedIds));
        finish();
    }
}
