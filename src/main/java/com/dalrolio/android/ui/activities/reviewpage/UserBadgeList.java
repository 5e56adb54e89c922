package com.dalrolio.android.ui.activities.reviewpage;

import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.DisplayableAsUserBadge;
import com.dalrolio.android.support.YelpListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the users who gave feedback on something, each row a user's badge with how long ago.
 * The users handed over in the intent (new feedback) are shown as they are; with none, the screen
 * fetches them through the request its subclass gives, and the subclass adds the answer.
 */
public abstract class UserBadgeList extends YelpListActivity {
    private static final String EXTRA_USERS = UserBadgeList.class.getName() + ".users";

    private UserBadgeAdapter mAdapter;
    private ApiRequest<?, ?, ?> mRequest;

    /**
     * Puts the users to show into the intent; an empty list has the screen fetch them all.
     */
    public static void intentForUserBadges(Intent intent, ArrayList<? extends DisplayableAsUserBadge> users) {
        intent.putParcelableArrayListExtra(EXTRA_USERS, users);
    }

    /**
     * The request that fetches the users: the one retained across a configuration change (or
     * null), set up to answer this screen.
     */
    public abstract ApiRequest<?, ?, ?> getRequest(ApiRequest<?, ?, ?> retainedRequest);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = UserBadgeAdapter.restoreFromBundle(savedInstanceState);
        boolean restored = mAdapter != null;
        if (!restored) {
            mAdapter = new UserBadgeAdapter();
        }
        getListView().setAdapter(mAdapter);

        ArrayList<DisplayableAsUserBadge> users = getIntent().getParcelableArrayListExtra(EXTRA_USERS);
        if (restored) {
            getListView().complete();
        } else if (users != null && !users.isEmpty()) {
            add(users);
            getListView().complete();
        } else {
            mRequest = getRequest((ApiRequest<?, ?, ?>) getLastCustomNonConfigurationInstance());
            if (!mRequest.isFetching()) {
                mRequest.execute();
            }
            enableLoading();
        }
    }

    /** Appends users to the list. */
    protected void add(List<? extends DisplayableAsUserBadge> users) {
        mAdapter.appendContents(users);
    }

    public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
        disableLoading();
        getListView().complete();
        populateError(error);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAdapter.saveInstanceState(outState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return mRequest;
    }
}
