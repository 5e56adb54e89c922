package com.dalrolio.android.ui.activities.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.FriendFinderRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.ui.util.UserAdapter;

import java.util.ArrayList;

/**
 * Finds the people the signed-in user may know (user/friend_finder); with "ignored", those the
 * user ignored before too. A person tapped opens their profile.
 */
public class ActivityFindFriends extends YelpActivity {
    private UserAdapter adapter;
    private FriendFinderRequest request;

    public static Intent createIntent(Context context) {
        return createIntent(context, false);
    }

    public static Intent createIntent(Context context, boolean ignored) {
        return new Intent(context, ActivityFindFriends.class).putExtra("ignored", ignored);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friends);
        setTitle(R.string.find_friends);
        adapter = new UserAdapter(this);
        ListView list = (ListView) findViewById(R.id.find_friends_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(ProfileIntents.createIntent(adapter.getItem(position).getId()));
            }
        });
        load();
    }

    private void load() {
        clearError();
        showLoadingDialog();
        request = new FriendFinderRequest(new FriendFinderRequest.Callback() {
            @Override
            public void onSuccess(FriendFinderRequest finderRequest, ArrayList<User> users, int ignoredCount) {
                hideLoadingDialog();
                adapter.addAll(users, true);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                hideLoadingDialog();
                populateError(ErrorType.getTypeFromException(e), new ErrorPanel.ErrorPanelListener() {
                    @Override
                    public void onRetry() {
                        load();
                    }
                });
            }
        }, null, getIntent().getBooleanExtra("ignored", false));
        request.execute();
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.cancel(true);
        }
        super.onDestroy();
    }
}
