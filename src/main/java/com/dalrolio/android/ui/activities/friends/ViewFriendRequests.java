/*
 * Shows the pending friend requests passed in through the launching Intent, lets the user open one
 * for review or approve or ignore it from a context menu, and keeps track of which requests
 * remain. The request list lives in an Intent extra and is written back there after each handled
 * result, so the adapter and the extra stay in step. On creation the screen finishes at once when
 * the list is empty, and it opens the review screen directly when there is exactly one request,
 * unless it is restoring a saved state. Each result from the review screen removes that request,
 * rebuilds the adapter, broadcasts a user change event and finishes once nothing is left.
 */
package com.dalrolio.android.ui.activities.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.network.FriendRequestAcknowledgment;
import com.dalrolio.android.serializable.FriendRequest;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.ui.activities.profile.ActivityUserProfile;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.util.MenuUtils;
import com.dalrolio.android.ui.util.UserAdapter;
import com.dalrolio.android.support.YelpListActivity;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewFriendRequests extends YelpListActivity {
    
    /**
     * One request code is shared by row clicks, context menu items and the automatic
     * single-request launch, so onActivityResult handles all of them the same way.
     */
    private static final int REQUEST_CODE = 1;

    private static final String FRIEND_REQUESTS =
            ViewFriendRequests.class.getName() + ".extra.friend_requests";

    /**
     * Saved-state flag that is true when rows were still showing at save time; onCreate reads it
     * to avoid opening the single-request review a second time.
     */
    private static final String STATE_CONTINUATION =
            ViewFriendRequests.class.getName() + ".extra.view_continuation";

    /**
     * Intent to view the list of given friend requests.
     * 
     * @param context the context
     * @param requests the requests
     * @return an Intent to view the list of requests
     */
    public static final Intent intentToViewRequests(Context context,
            ArrayList<FriendRequest> requests) {
        Intent intent = new Intent(context, ViewFriendRequests.class);
        intent.putExtra(FRIEND_REQUESTS, requests);
        return intent;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setTitle(R.string.friend_requests);

        // The list comes from the Intent extra, which onActivityResult rewrites after each request
        // is handled.
        ArrayList<FriendRequest> requests =
                getIntent().getParcelableArrayListExtra(FRIEND_REQUESTS);

        getListView().setAdapter(new FriendRequestListAdapter(requests));
        getListView().complete();

        // If there are no requests, finish
        if (!finishIf(AdapterTests.EMPTY)) {
            // A fresh launch has a null icicle, so continuation stays false and the automatic
            // single-request launch can run.
            boolean continuation = false;
            if (icicle != null) {
                continuation = icicle.getBoolean(STATE_CONTINUATION, false);
            }

            if (!continuation) {
                // Open the request directly if it is the only one
                Intent intent = ReviewFriendRequest.intentToReview(this, requests.get(0));
                // The intent is always built for the first request but is only started when
                // ONLY_ONE holds. With three requests nothing is launched and the list stays
                // visible. The get(0) cannot fail here because the EMPTY check above has already
                // ruled out an empty adapter.
                startActivityForResultIf(intent, REQUEST_CODE, AdapterTests.ONLY_ONE);
            }

            // The context menu is registered only when the activity stays open.
            registerForContextMenu(getListView());
        }
    }

    /**
     * Conditionally close the activity if the adapter passes the tests.
     * 
     * @param tests the tests to run on the adapter
     * @return true if the activity was finished, false otherwise
     */
    private boolean finishIf(AdapterTests... tests) {
        // The tests are combined as OR: the first one that passes finishes the activity and stops
        // the loop. With no tests given, the method returns false.
        ListAdapter adapter = getListView().getAdapter();
        boolean finished = false;
        for (AdapterTests test : tests) {
            if (test.value(adapter)) {
                finish();
                finished = true;
                break;
            }
        }

        return finished;
    }

    /**
     * Start an activity if the adapter passes the tests.
     * 
     * @param intent the intent of the activity to start
     * @param requestCode identifier for the activity
     * @param tests list of tests to run
     * @return true if the activity is going to be started, false otherwise
     */
    private boolean startActivityForResultIf(Intent intent, int requestCode,
            AdapterTests... tests) {
        // Uses the same first-match OR pattern as finishIf, so the activity is started at most
        // once.
        ListAdapter adapter = getListView().getAdapter();
        boolean started = false;
        for (AdapterTests test : tests) {
            if (test.value(adapter)) {
                startActivityForResult(intent, requestCode);
                started = true;
                break;
            }
        }
        return started;
    }

    /** Tests to run on the adapter's contents. */
    private enum AdapterTests {
        EMPTY {
            @Override
            public boolean value(ListAdapter adapter) {
                return adapter.isEmpty();
            }
        },

        ONLY_ONE {
            @Override
            public boolean value(ListAdapter adapter) {
                // True only for exactly one row. Zero rows is EMPTY's case and does not count
                // here.
                return adapter.getCount() == 1;
            }

        };

        public abstract boolean value(ListAdapter adapter);
    }

    /**
     * Launch friend request view
     */
    @Override
    protected void onListItemClick(ListView list, View v, int position, long id) {
        // The adapter's items are FriendRequest objects, so the clicked row casts straight to the
        // request it shows.
        Intent intent =
                ReviewFriendRequest
                        .intentToReview(this, (FriendRequest) getListView()
                                .getItemAtPosition(position));
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // Example: one request is showing and the device rotates, so true is saved and the
        // recreated activity does not launch the review again.
        bundle.putBoolean(STATE_CONTINUATION, !getListView().getAdapter().isEmpty());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is nothing to remove. The screen closes if one request or none
        // remains, so backing out of the review that opened automatically also leaves this screen
        // instead of showing a single row.
        if (data == null) {
            // View Request may have returned back
            finishIf(AdapterTests.EMPTY, AdapterTests.ONLY_ONE);
        } else if (requestCode == REQUEST_CODE) {
            // The returned request identifies which entry to drop. List.remove matches by equals,
            // and if no entry matches, the list is left unchanged.
            FriendRequest request = ReviewFriendRequest.getFriendRequestFromIntent(data);

            // Remove the request
            ArrayList<FriendRequest> requests =
                    getIntent().getParcelableArrayListExtra(FRIEND_REQUESTS);
            requests.remove(request);
            // Writing the shortened list back keeps later results working on the current set of
            // requests rather than the original one.
            getIntent().putExtra(FRIEND_REQUESTS, requests);

            // Restock adapter
            getListView().setAdapter(new FriendRequestListAdapter(requests));

            // Broadcast the result
            ActivityUserProfile.UserChangeEvent event = new ActivityUserProfile.UserChangeEvent();
            event.mDealtWithFriendRequest = request;
            // Only RESULT_OK adds one friend to the count. Any other result code still broadcasts
            // the handled request, with the delta left at its default.
            if (resultCode == Activity.RESULT_OK) {
                event.mFriendCountDelta = +1;
            }
            event.broadcast(this);

            // If we are still empty, finish.
            finishIf(AdapterTests.EMPTY);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only list rows supply adapter menu info, so other views get no request-specific items.
        if (menuInfo instanceof AdapterView.AdapterContextMenuInfo) {
            final AdapterView.AdapterContextMenuInfo adapterMenuInfo =
                    (AdapterView.AdapterContextMenuInfo) menuInfo;

            FriendRequest request =
                    (FriendRequest) getListView().getItemAtPosition(adapterMenuInfo.position);

            // Each item uses its title resource as its id, and the orders 1 and 2 place approve
            // above ignore. Each item carries its own acknowledgment intent, so selecting it needs
            // no lookup.
            MenuItem item = menu.add(Menu.NONE, R.string.approve, 1, R.string.approve);
            item.setIntent(ReviewFriendRequest.intentToAcknowledge(this, request,
                    FriendRequestAcknowledgment.Acknowledgment.APPROVE));

            item = menu.add(Menu.NONE, R.string.ignore, 2, R.string.ignore);
            item.setIntent(ReviewFriendRequest.intentToAcknowledge(this, request,
                    FriendRequestAcknowledgment.Acknowledgment.IGNORE));

            menu.setHeaderIcon(R.drawable.app_icon);
            menu.setHeaderTitle(request.getSender().getName());
            MenuUtils.setupContextMenu(this, menu, request.getSender());
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every selected item's intent is started with the shared request code, so its result
        // comes back through the same removal path as a row click.
        startActivityForResult(item.getIntent(), REQUEST_CODE);
        return true;
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.FriendRequests;
    }

    /** Adapter listing the pending friend requests */
    private static final class FriendRequestListAdapter extends ListBasedAdapter<FriendRequest> {
        public FriendRequestListAdapter(List<FriendRequest> requests) {
            // The adapter is rebuilt with a fresh list each time instead of being mutated in
            // place.
            setContents(requests);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            // A row is inflated only when there is no recycled view. The holder is stored in the
            // tag so that recycled rows skip the findViewById lookups.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.panel_user_badge_with_timeago, parent, false);
                UserAdapter.UserBadgeViewHolder holderBase = new UserBadgeViewHolderWithTimeAgo(convertView);
                convertView.setTag(holderBase);
            }

            // This cast holds because this adapter inflates only one layout and always tags it
            // with this holder type.
            UserBadgeViewHolderWithTimeAgo holder = (UserBadgeViewHolderWithTimeAgo) convertView.getTag();
            FriendRequest request = getItem(position);

            holder.setData(request);

            return convertView;
        }

        public static final class UserBadgeViewHolderWithTimeAgo extends UserAdapter.UserBadgeViewHolder {
            public UserBadgeViewHolderWithTimeAgo(View base) {
                super(base, false);
                timeAgo = (TextView) base.findViewById(R.id.timeago);
            }

            public void setData(FriendRequest request) {
                Context context = timeAgo.getContext();
                // The relative time is taken from the request's modified date, and the view is
                // made visible on every bind.
                timeAgo.setText(StringUtils.timeAgoForDate(context, request.getDateModified()));
                timeAgo.setVisibility(View.VISIBLE);

                User user = request.getSender();
                // The sender's name, friend and review counts, photo URL and elite flag are passed
                // to the base holder for display.
                super.setData(user.getName(), user.getFriendCount(), user.getReviewCount(),
                    user.getUserPhotoUrl(), user.isEliteUser());
            }
        }
    }

}
