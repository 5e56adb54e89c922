/*
 * Shows the businesses a user holds a given rank at, either across all of them or limited to one
 * location entry. onResume loads two things together: a cached Bundle, found through the
 * "bundle_key" extra (or an empty one if there is no key), and the user named by "user_id". Once
 * both arrive it reads the optional "location" entry, builds the adapter over the shared
 * mBusinesses list and mSavedBundle, sets the title and sends the first page request. startRequest
 * sends a location request or a plain rank request, using the item count as the offset. Both
 * callbacks append to the same list and count bundle. Tapping a location heading opens another
 * copy of this activity with that entry cached under a new bundle key.
 */
package com.dalrolio.android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.analytics.AnalyticsParams;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.WebRequestException;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.data.DataSubscriber;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.listitems.BusinessViewHolder;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.RankListItem;
import com.dalrolio.android.model.network.RankTitle;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.network.BusinessInfo;
import com.dalrolio.android.network.LocationRankingsRequest;
import com.dalrolio.android.networking.DataRequest;
import com.dalrolio.android.networking.NetworkError;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;
import com.dalrolio.android.support.Refreshable;
import com.dalrolio.android.support.YelpListActivity;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.utils.routing.ClassIntentPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import rx.functions.Func2;
import rx.Subscription;

/**
 * This activity shows a list of businesses for a given rank.
 */

public class ActivityRankedBusinesses extends YelpListActivity implements Refreshable, ErrorPanel.ErrorPanelListener {

    /**
     * The different types of views this adapter displays.
     */
    private static final int BUSINESS_VIEW_TYPE = 1;
    /**
     * ListView needs view types to lie between 0 and getViewTypeCount() - 1, so with two types
     * these must stay 0 and 1.
     */
    private static final int HEADING_VIEW_TYPE = 0;

    /**
     * onResume starts a new bundle-and-user load only when this is null or already unsubscribed.
     */
    private Subscription mSubscription;

    /**
     * Create an intent to start this activity for a specific user and rank.
     * @param context The context in which we start this activity.
     * @param rank The rank to display the businesses for.
     * @param userId The id of user to display rankings for.
     * @return The intent that will represent this activity.
     */
    public static Intent createIntent(Context context, RankTitle.Rank rank, String userId) {
        // The "user_id" and "rank" extras are read back in onResume and onCreate; the rank is read
        // with getSerializableExtra and cast back to RankTitle.Rank.
        return new Intent(context, ActivityRankedBusinesses.class)
                .putExtra("user_id", userId)
                .putExtra("rank", rank);
    }

    /**
     * Carries the same extras as createIntent, but needs no Context because the target class
     * travels separately in the ClassIntentPair.
     */
    public static ClassIntentPair createRouteBuilder(RankTitle.Rank rank, String userId) {
        return new ClassIntentPair(ActivityRankedBusinesses.class,
                new Intent()
                        .putExtra("user_id", userId)
                        .putExtra("rank", rank));
    }

    // The location entry passed in the bundle (can be null).
    RankListItem mLocation;

    /**
     * Stays null until the user load succeeds in onResume, and is rebuilt on each successful load.
     */
    RankedBusinessAdapter mAdapter;
    User mUser;

    RankTitle.Rank mRank;
    /**
     * The adapter holds this same list, so callbacks that append to it and call
     * notifyDataSetChanged update the screen. reload empties it in place, and never replaces it.
     */
    ArrayList<RankListItem> mBusinesses;
    /**
     * Maps business ids to rank counts; the adapter reads these with getInt, so an id with no
     * entry shows a count of 0.
     */
    Bundle mSavedBundle;

    /**
     * At most one request of each kind is kept; startRequest replaces one only once it is null or
     * completed.
     */
    BusinessInfo mBusinessRequest;
    LocationRankingsRequest mPagedRequest;

    /**
     * The callback for the rankings request without a location.
     */
    private final DataRequest.Callback<BusinessInfo.Response> mBusinessListener = new DataRequest.Callback<BusinessInfo.Response>() {
        @Override
        public final void onSuccess(DataRequest dataRequest, BusinessInfo.Response response) {
            // Each page is appended, so after pages of 20 and 5 the list holds 25 items, and the
            // next offset in startRequest is 25.
            mBusinesses.addAll(response.entries);
            // Add the response bundle to the bundle.
            mSavedBundle.putAll(response.counts);

            // The expected total is the location's count when a location is set, otherwise the
            // user's count for this rank. With a total of 25, a count of 25 calls finishLoading
            // and paging stops.
            int totalCount = (mLocation != null) ? mLocation.count : mUser.getRankCount(mRank);
            if (mAdapter.getCount() >= totalCount) {
                mListView.finishLoading();
            }

            mAdapter.notifyDataSetChanged();
            disableLoading();
        }

        @Override
        public final void onError(DataRequest dataRequest, NetworkError networkError) {
            // A failed page leaves the items already loaded in place and only shows the error.
            populateError(networkError);
        }
    };

    /**
     * The callback for the rankings request for a location.
     */
    private final DataRequest.Callback<LocationRankingsRequest.Response> mPagedListener = new DataRequest.Callback<LocationRankingsRequest.Response>() {

        @Override
        public final void onSuccess(DataRequest dataRequest, LocationRankingsRequest.Response response) {
            // Same handling as mBusinessListener, for pages of a location's rankings.
            mBusinesses.addAll(response.entries);
            // Add the response bundle to the bundle.
            mSavedBundle.putAll(response.counts);

            int totalCount = (mLocation != null) ? mLocation.count : mUser.getRankCount(mRank);
            if (mAdapter.getCount() >= totalCount) {
                mListView.finishLoading();
            }

            mAdapter.notifyDataSetChanged();
            disableLoading();
        }

        @Override
        public final void onError(DataRequest dataRequest, NetworkError networkError) {
            populateError(networkError);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the rank is read here; the user and location are only known once onResume's load
        // finishes.
        mRank = (RankTitle.Rank) getIntent().getSerializableExtra("rank");
        // Both are created once here, so they outlive repeated onResume calls and are shared by
        // each adapter built later.
        mBusinesses = new ArrayList<RankListItem>();
        mSavedBundle = new Bundle();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mSubscription == null || mSubscription.isUnsubscribed()) {
            enableLoading();

            // "bundle_key" is set when this screen is opened from a location heading in
            // onListItemClick. Without it an empty Bundle is emitted, so zip still has a value to
            // pair, and mLocation ends up null.
            final String bundleKey = getIntent().getStringExtra("bundle_key");
            String userId = getIntent().getStringExtra("user_id");
            DataRepository globalDataContext = AppData.instance().getDataRepository();
            rx.Observable<Bundle> bundleObservable;
            if (bundleKey == null) {
                bundleObservable = rx.Observable.just(new Bundle());
            } else {
                bundleObservable = globalDataContext.getCachedBundle(bundleKey);
            }
            // Asks for a one-element list of users and keeps its first entry.
            rx.Observable<User> userObservable = globalDataContext.getUsers(Collections.singletonList(userId)).map(users -> users.get(0));
            // zip emits only once both the bundle and the user have arrived, so onSuccess always
            // has both.
            mSubscription = subscribe(
                    rx.Observable.zip(bundleObservable, userObservable, new Func2<Bundle, User, Pair<Bundle, User>>() {
                        @Override
                        public Pair<Bundle, User> call(Bundle bundle, User user) {
                            return Pair.create(bundle, user);
                        }
                    }),
                    new DataSubscriber<Pair<Bundle, User>>() {
                        @Override
                        public void onSuccess(Pair<Bundle, User> bundleUserPair) {
                            Bundle bundle = bundleUserPair.first;
                            mLocation = bundle.getParcelable("location");
                            mUser = bundleUserPair.second;

                            disableLoading();

                            // Set up the adapter and the title once the data has loaded.
                            mAdapter = new RankedBusinessAdapter(ActivityRankedBusinesses.this, mBusinesses, mSavedBundle);
                            mListView.setDividerHeight(0);
                            mListView.setAdapter(mAdapter);

                            // Only start loading if no request has been made yet.
                            if (mBusinessRequest == null && mPagedRequest == null) {
                                reload();
                            }
                            String title;
                            if (mLocation != null && mLocation.title != null) {
                                title = mLocation.title;
                            } else {
                                // The rank name resource depends on whether the ranked user is the
                                // current user.
                                title = getString(mRank.getRankNameResource(mUser.isCurrentUser()));
                            }
                            setTitle(title);
                        }

                        @Override
                        public void onError(Throwable e) {
                            YelpLog.remoteError("ActivityRankedBusinesses", "Failed to fetch bundle or User.", e);
                            // Without a user there is nothing to request or title, so the activity
                            // closes.
                            finish();
                        }
                    });
        }

        // Resuming while a page request is still in flight shows the loading state again.
        if (mBusinessRequest != null && !mBusinessRequest.isCompleted()) {
            enableLoading();
        } else if (mPagedRequest != null && !mPagedRequest.isCompleted()) {
            enableLoading();
        }
    }


    @Override
    public final void onRetry() {
        // Continues from the current item count without clearing, so a retry after a failed page
        // fetches only that page.
        startRequest();
    }

    @Override
    public final void onRefresh() {
        reload();
    }

    public void onError(ApiRequest<?, ?, ?> request, WebRequestException error) {
        populateError(error);
    }

    /**
     * Reload the ranked businesses from the beginning.
     */
    @Override
    public final void reload() {
        // Clearing first makes mAdapter.getCount() return 0, so startRequest asks for the list
        // from its start.
        mBusinesses.clear();
        mSavedBundle.clear();
        startRequest();
        enableLoading();
        mAdapter.notifyDataSetInvalidated();
    }

    private DataRequest<?> startRequest() {
        String userId = mUser.getId();
        // The offset is the number of items already loaded. If the matching request is still
        // running, nothing is sent and null is returned, which prevents duplicate pages.
        if (mLocation != null && ((mPagedRequest == null) || mPagedRequest.isCompleted())) {
            mPagedRequest = new LocationRankingsRequest(mRank, userId, mLocation.locationId, mAdapter.getCount(), mPagedListener);
            mPagedRequest.send();
            return mPagedRequest;
        } else if (mLocation == null && ((mBusinessRequest == null) || mBusinessRequest.isCompleted())) {
            mBusinessRequest = new BusinessInfo(mRank, userId, mAdapter.getCount(), mBusinessListener);
            mBusinessRequest.send();
            return mBusinessRequest;
        }
        return null;
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        // The entry that's behind this adapter position.
        RankListItem listEntry = (RankListItem) l.getItemAtPosition(position);
        // Business rows open the business page. Heading rows that carry a locationId open a nested
        // list for that location.
        YelpBusiness business = listEntry.business;
        if (business != null) {
            BusinessIntentFactory intentFactory = BusinessIntentFactory.instance();
            startActivity(intentFactory.createBusinessIntent(this, business.getId()));
        } else if (listEntry.locationId != null) {
            Bundle bundle = new Bundle();
            // Stored under the "location" key onResume reads from the cached bundle.
            bundle.putParcelable("location", listEntry);
            // The cache returns a key that the new activity passes to getCachedBundle in onResume
            // to get this entry back.
            String uuid = AppData.instance().getBundleCache().put(bundle);
            startActivity(createIntent(this, mRank, mUser.getId()).putExtra("bundle_key", uuid));
        }
    }

    /**
     * Caches the views of a heading row so getView does not look them up again each time the row
     * is reused.
     */
    public static final class RankedBusinessViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public RoundedImageView thumbnailView;

        public RankedBusinessViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.ranked_heading_title);
            subtitleView = (TextView) view.findViewById(R.id.ranked_heading_subtitle);
            thumbnailView = (RoundedImageView) view.findViewById(R.id.ranked_heading_photo);
        }
    }

    /**
     * This class wraps the standard business list view type with the ability
     * to display rank heading items.
     */
    static final class RankedBusinessAdapter extends BaseAdapter {

        /**
         * This is the activity's mBusinesses list, not a copy, so changes made by the activity
         * show up here.
         */
        private final ArrayList<RankListItem> items;
        private final Bundle extras;
        private final Context context;
        private final LayoutInflater inflater;

        public RankedBusinessAdapter(Context context, ArrayList<RankListItem> items, Bundle extras) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.items = items;
            this.extras = extras;
        }

        @Override
        public final Object getItem(int position) {
            // Returns the RankListItem, which onListItemClick casts back.
            return getBusiness(position);
        }

        @Override
        public final long getItemId(int position) {
            // The position is the id, so ids are not stable when the list is cleared and reloaded.
            return position;
        }

        public final YelpBusiness getBusinessAt(int mPosition) {
            return getBusiness(mPosition).business;
        }

        public final void clear() {
            items.clear();
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        public final RankListItem getBusiness(int position) {
            return items.get(position);
        }

        @Override
        public final int getViewTypeCount() {
            return 2;
        }

        @Override
        public final int getItemViewType(int position) {
            // An item with no business is a heading row.
            if (items.get(position).business == null) {
                return HEADING_VIEW_TYPE;
            }

            return BUSINESS_VIEW_TYPE;
        }

        public final void bindBusiness(int position, BusinessViewHolder holder) {
            holder.nameText.setText(getBusinessAt(position).getName());
            // The count is looked up by business id in the bundle filled from the responses'
            // counts.
            int rankCount = extras.getInt(getBusinessAt(position).getId());
            holder.detailsText.setText(StringUtils.getQuantityString(context, R.plurals.business_rank_count, rankCount));
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            RankListItem business = getBusiness(position);
            // Heading branch. ListView only hands back convertViews of the same view type, so the
            // tag here is always a RankedBusinessViewHolder.
            if (business.business == null) {
                RankedBusinessViewHolder holder;

                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.ranked_heading_item, parent, false);
                    holder = new RankedBusinessViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (RankedBusinessViewHolder) convertView.getTag();
                }

                holder.titleView.setText(business.title);
                holder.subtitleView.setText(StringUtils.getQuantityString(context, R.plurals.heading_count, business.count));
                // Heading rows never show a photo.
                holder.thumbnailView.setVisibility(View.GONE);
                return convertView;
            }

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ranked_business_item, parent, false);
                // The holder is created once per inflated view and reused through the tag by
                // bindBusiness.
                convertView.setTag(new BusinessViewHolder(convertView));
            }
            bindBusiness(position, (BusinessViewHolder) convertView.getTag());
            return convertView;

        }
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iri) {
        // Analytics parameters come from the intent's user id, so they are available before the
        // user has loaded.
        String userId = getIntent().getStringExtra("user_id");
        return AnalyticsParams.forUser(userId);
    }

    @Override
    public Iri getIri() {
        return ViewIri.UserRankingsBusinesses;
    }
}
