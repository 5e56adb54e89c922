/*
 * Shows a list of users whose ids arrive in the launching intent, fetched from the app's data
 * repository. createIntent packs the ids, a title and a ViewIri name into extras. onCreate reads
 * the title and iri name and wires the adapter, so tapping a row opens that user's profile. Each
 * onResume without a live fetch refills the adapter from a subscription, closing the screen when
 * no users arrive or the fetch fails.
 */
package com.dalrolio.android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.support.YelpListActivity;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.ui.util.UserAdapter;
import com.dalrolio.android.util.YelpLog;

import java.util.ArrayList;

import rx.Subscription;
import rx.Subscriber;

public class ActivityUserList extends YelpListActivity {
    private UserAdapter mAdapter;
    private Subscription mSubscription;
    private String mViewIri;

    public static Intent createIntent(Context context, ArrayList<String> userIds, String title, ViewIri viewIri) {
        // The ViewIri is stored by its enum name so that getIri can rebuild it with
        // ViewIri.valueOf.
        return new Intent(context, ActivityUserList.class).putStringArrayListExtra("user_ids", userIds).putExtra("title", title).putExtra("iri", viewIri.name());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // Kept as the raw name; getIri relies on it matching a ViewIri constant exactly, since
        // valueOf throws otherwise.
        this.mViewIri = getIntent().getStringExtra("iri");
        this.mAdapter = new UserAdapter(this);
        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                User user = ActivityUserList.this.mAdapter.getItem(i);
                ActivityUserList.this.startActivity(ProfileIntents.createIntent(user.getId()));
            }
        });
        this.mListView.setAdapter(this.mAdapter);
        this.mListView.finishLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only start a new fetch when no earlier one is still running
        if (this.mSubscription == null || this.mSubscription.isUnsubscribed()) {
            // Clearing first keeps users from an earlier completed fetch from being listed twice
            // when the screen resumes again.
            this.mAdapter.clear();
            enableLoading();
            ArrayList<String> userIds = getIntent().getStringArrayListExtra("user_ids");
            // flatMapIterable splits the fetched collection into single users, so onNext receives
            // one User at a time.
            this.mSubscription = subscribe(AppData.instance().getDataRepository().getUsers(userIds).flatMapIterable(users -> users), new Subscriber<User>() {
                @Override
                public final void onCompleted() {
                    // An empty result, such as when none of the ids resolve, closes the screen
                    // instead of showing an empty list.
                    if (ActivityUserList.this.mAdapter.isEmpty()) {
                        ActivityUserList.this.finish();
                    } else {
                        ActivityUserList.this.mAdapter.notifyDataSetChanged();
                    }
                    ActivityUserList.this.disableLoading();
                }

                @Override
                public final void onError(Throwable th) {
                    YelpLog.remoteError("ActivityUserList", "Failed to fetch users!", th);
                    ActivityUserList.this.finish();
                }

                @Override
                public final void onNext(User user) {
                    ActivityUserList.this.mAdapter.add(user, false);
                }
            });
        }
    }

    @Override
    public Iri getIri() {
        // Turns the name saved in onCreate back into the enum constant for analytics.
        return ViewIri.valueOf(this.mViewIri);
    }
}
