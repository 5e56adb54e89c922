/*
 * Abstract list screen that pages in a user's badges through a DataRequest supplied by the
 * subclass, and opens a user's profile when a badge row is tapped. The adapter's contents survive
 * recreation by being written to a Bundle cached under a random key in onSaveInstanceState, with
 * only the key kept in the saved state. onCreate looks that key up and restores the adapter before
 * wiring the list. Subclasses build requests in createRequest and hand the results to showBadges.
 */
package com.dalrolio.android.support;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.UserBadge;
import com.dalrolio.android.networking.DataRequest;
import com.dalrolio.android.kr.ResponseCallback;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.util.StateUtils;

import java.util.List;
import java.util.UUID;

/**
 * A screen that shows all the badges a user has.
 */
public abstract class UserBadgeList extends YelpListActivity {

    /**
     * Replaced on each load-more through createRequest, which receives the previous request (null
     * on the first call after creation); it is also returned from
     * onRetainCustomNonConfigurationInstance.
     */
    private DataRequest<?> request;
    private UserBadgeAdapter adapter = new UserBadgeAdapter();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            loadBadges();
        } else {
            String key = savedInstanceState.getString(BUNDLE_KEY);
            // Whether the cached Bundle is found, missing or fails to load, loadBadges still runs,
            // so the list is wired either way; a missing Bundle just leaves the empty adapter.
            subscribe(AppData.instance().dataRepository.getCachedBundle(key).orDefault((Bundle) null),
                new ResponseCallback<Bundle>() {
                    @Override
                    public void a(Bundle result) {
                        if (result != null) {
                            adapter = UserBadgeAdapter.fromBundle(result);
                        }
                        loadBadges();
                    }

                    @Override
                    public void a(Throwable error) {
                        loadBadges();
                    }
                });
        }

        // Callers may override the title with a string resource id in the title_res extra.
        int title = getIntent().getIntExtra("title_res", R.string.user_badges_title);
        setTitle(title);
    }

    protected final void showBadges(List<? extends UserBadge> badges) {
        adapter.setList(badges);
        adapter.notifyDataSetChanged();

        // An empty result counts as nothing to show, so the user gets a toast and the screen
        // closes.
        if (adapter.isEmpty()) {
            ToastUtils.showToast(R.string.no_user_badges, Toast.LENGTH_SHORT);
            finish();
        }
    }

    private static final String BUNDLE_KEY = "user_badge_list_bundle_key";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A fresh random key on each save keeps the adapter data out of the saved state itself;
        // only the key is written into outState.
        String key = UUID.randomUUID().toString();
        Bundle bundle = new Bundle();
        adapter.saveToBundle(bundle);
        AppData.instance().cacheRepository.bundleCache().put(bundle, key);
        outState.putString(BUNDLE_KEY, key);

        StateUtils.saveInstanceState(this, outState);
    }

    private void loadBadges() {
        listView.setAdapter(adapter);
        listView.setOnLoadMore(new Runnable() {
            @Override
            public void run() {
                request = createRequest(request);
                // Skips the fetch while the request is already in flight, so repeated load-more
                // triggers don't start duplicate fetches.
                if (!request.isFetching()) {
                    request.fetch();
                    enableLoading(request);
                }
            }
        });
    }

    public abstract DataRequest<?> createRequest(DataRequest<?> oldRequest);

    @Override
    protected final void onListItemClick(ListView l, View v, int position, long id) {
        // header views (like the progress indicator) aren't badges, so this requires a type check
        Object item = l.getItemAtPosition(position);
        if (item instanceof UserBadge) {
            // Opens the profile of the badge's user, identified by the id stored on the badge.
            startActivity(AppData.instance().getIntentFetcher().getUserIntents().getUserProfileIntents()
                    .getIntent(((UserBadge) item).getUserId()));
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return request;
    }
}
