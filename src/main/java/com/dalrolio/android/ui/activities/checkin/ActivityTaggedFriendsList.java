/*
 * Lists the friends tagged in a check-in and opens a profile when one is tapped. createIntent
 * caches each User and puts only their ids in the intent; onCreate loads the users back from the
 * data repository by those ids and fills a UserAdapter. A failed load is logged and ends the
 * screen.
 */
package com.dalrolio.android.ui.activities.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.data.DataSubscriber;
import com.dalrolio.android.model.network.TaggedUser;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.ui.util.UserAdapter;
import com.dalrolio.android.support.YelpListActivity;
import com.dalrolio.android.util.YelpLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ActivityTaggedFriendsList extends YelpListActivity {

    /**
     * A null users list adds no extra, so onCreate reads null ids; otherwise every user is cached
     * before its id is added, letting the list load them by id.
     */
    public static Intent createIntent(Context context, ArrayList<User> users) {
        Intent taggedFriends = new Intent(context, ActivityTaggedFriendsList.class);
        if (users != null) {
            ArrayList<String> userIds = new ArrayList<String>(users.size());
            for (User user : users) {
                AppData.instance().getDataCache().putUser(user);
                userIds.add(user.getId());
            }
            taggedFriends.putStringArrayListExtra(TAGGED_FRIENDS_USER_IDS_KEY, userIds);
        }
        return taggedFriends;
    }

    private UserAdapter adapter;
    private final static String TAGGED_FRIENDS_USER_IDS_KEY = "tagged_friends_user_ids";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<String> taggedFriendIds = getIntent().getStringArrayListExtra(TAGGED_FRIENDS_USER_IDS_KEY);
        // The repository query is subscribed through the activity, with both outcomes handled in
        // the subscriber below.
        subscribe(AppData.instance().getDataRepository().getUsers(taggedFriendIds), new DataSubscriber<List<User>>() {
            @Override
            public void onError(Throwable error) {
                YelpLog.remoteError(error);
                // On failure the error is logged remotely and the screen closes.
                ActivityTaggedFriendsList.this.finish();
            }

            @Override
            public void onSuccess(List<User> result) {
                adapter = new UserAdapter(ActivityTaggedFriendsList.this);
                // A null result is treated as an error; the adapter is still created and set on
                // the list below.
                if (result == null) {
                    onError(new NullPointerException());
                } else {
                    adapter.addAll((Collection) result, true);
                }
                setTitle(R.string.friends_you_tagged);
                getList().setAdapter(adapter);
                // The empty view follows the list's item count, then the loading footer is hidden.
                updateEmptyView(getList().getCount());
                getList().hideLoadingFooter();
            }
        });
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.TaggedFriendsList;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Object obj = l.getItemAtPosition(position);
        // Only TaggedUser items open a profile; taps on any other item are ignored.
        if (obj instanceof TaggedUser) {
            TaggedUser user = (TaggedUser) obj;
            startActivity(ProfileIntents.createIntent(user.getId()));
        }
    }
}
