/*
 * Shows a list of users handed over through the launching intent, and opens a user's profile when
 * a row is tapped. createIntent stores the list under the "tagged_friends" extra. onCreate either
 * reuses an adapter restored from saved state or fills a new one from that extra, then binds it to
 * the list and ends the loading state.
 */
package com.dalrolio.android.ui.activities.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.serializable.DisplayableAsUserBadge;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.ui.activities.profile.ActivityUserProfile;
import com.dalrolio.android.ui.activities.reviewpage.UserCellAdapter;
import com.dalrolio.android.support.YelpListActivity;

import java.util.ArrayList;

/**
 * A list of friends tagged in a check-in.
 */
public class TaggedFriendsList extends YelpListActivity {

    private UserCellAdapter mAdapter;

    public static Intent createIntent(Context context, ArrayList<User> taggedFriends) {
        Intent intent = new Intent(context, TaggedFriendsList.class);
        // This key must match the one read back in onCreate, or the screen opens with no rows.
        intent.putParcelableArrayListExtra("tagged_friends", taggedFriends);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored adapter wins; the intent extra is only read into a new adapter when
        // restoration yields null.
        mAdapter = UserCellAdapter.restoreFromBundle(savedInstanceState);
        ArrayList<User> taggedFriends = getIntent().getParcelableArrayListExtra("tagged_friends");

        if (mAdapter == null) {
            mAdapter = new UserCellAdapter(R.layout.panel_user_cell);
            // A missing extra leaves the new adapter empty rather than failing.
            if (taggedFriends != null) {
                mAdapter.addAll(taggedFriends);
            }
        }
        setTitle(R.string.friends_you_tagged);
        getListView().setAdapter(mAdapter);
        // The count is read after setAdapter, so it is the number of rows just bound.
        setItemCount(getListView().getCount());
        getListView().finishLoading();
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.TaggedFriendsList;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Object obj = l.getItemAtPosition(position);
        // Rows that are not a DisplayableAsUserBadge are ignored, and their tap does nothing.
        if (obj instanceof DisplayableAsUserBadge) {
            String userId = ((DisplayableAsUserBadge) obj).getUserId();
            startActivity(ActivityUserProfile.createIntent(this, userId));
        }
    }
}
