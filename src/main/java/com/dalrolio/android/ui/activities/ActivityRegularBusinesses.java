/*
 * Lists the businesses where a user is a regular, as a check-ins list whose loading is handled by
 * the parent class. The title and the request both depend on whether the shown user is the
 * logged-in one. For that user, no user id is sent and the title is first-person. For anyone else,
 * their id is sent and the title names them.
 */
package com.dalrolio.android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.RegularCheckInsRequest;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.model.network.YelpCheckIn;

import java.util.List;

public class ActivityRegularBusinesses extends ActivityCheckInsList {

    public static Intent createIntent(Context context, User user) {
        Intent intent = new Intent(context, ActivityRegularBusinesses.class);
        intent.putExtra("user", user);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isCurrentUser = AppData.instance().getLoginManager().isCurrentUser(
                getCheckInsUser());
        // A null id stands for the current user, and the title check below relies on that.
        String userId = isCurrentUser ? null : getCheckInsUser().getId();
        if (userId != null) {
            setTitle(getString(R.string.names_a_regular, getCheckInsUser().getName()));
        } else {
            setTitle(R.string.im_a_regular);
        }
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.UserRankingsBusinesses;
    }

    @Override
    protected int getTotalCount() {
        // The total comes from the user's regulars count, not from the loaded items.
        return getCheckInsUser().getRegularsCount();
    }

    @Override
    protected ApiRequest<Void, ?, List<YelpCheckIn>> createRequest() {
        boolean isCurrentUser = AppData.instance().getLoginManager().isCurrentUser(
                getCheckInsUser());
        String userId = isCurrentUser ? null : getCheckInsUser().getId();
        // Passes the number of items already in the adapter, so each request continues after what
        // is loaded.
        return new RegularCheckInsRequest(this, userId, adapter.getCount());
    }
}
