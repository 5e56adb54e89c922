/*
 * Lists a user's rankings for one Rank, paged 20 at a time. With no selected location it lists
 * ranked locations. With a selected location it lists the businesses ranked within it.
 * fetchRankings sends the matching request, and its callback passes the items and check-in counts
 * to handleResults, which appends them, decides whether paging has ended and refreshes the
 * adapter. onResume starts a subscription that loads the user and any cached bundle. A tap on a
 * location row opens a new instance of this activity for that location through the bundle cache,
 * and a tap on a business row opens its business page.
 */
package com.dalrolio.android.ui.activities.contributions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.analyticsiri.SearchViewIriEvent;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.ui.util.BusinessListAdapter;
import com.dalrolio.android.businessmodels.Business2;
import com.dalrolio.android.businessrankings.BusinessRankingsRequest;
import com.dalrolio.android.combiners.PairCombiner;
import com.dalrolio.android.disposal.Subscription;
import com.dalrolio.android.errorhandling.ErrorListener;
import com.dalrolio.android.httprequests.HttpRequest;
import com.dalrolio.android.httprequests.RequestError;
import com.dalrolio.android.analytics.IriParams;
import com.dalrolio.android.utils.ActivityLauncher;
import com.dalrolio.android.model.bizpage.network.BizPageModel;
import com.dalrolio.android.model.contributions.enums.Rank;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.networking.HttpVerb;
import com.dalrolio.android.panels.BusinessPanelHolder;
import com.dalrolio.android.rankedbusinesses.RankedBusinessesConsumer;
import com.dalrolio.android.rankingrequests.LocationRankingsRequest;
import com.dalrolio.android.rankings.RankedItem;
import com.dalrolio.android.reactive.SingleUpstream;
import com.dalrolio.android.bizpage.BizPageRepository;
import com.dalrolio.android.rxutils.RxUtils;
import com.dalrolio.android.support.YelpListActivity;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ActivityRankedBusinesses extends YelpListActivity implements ErrorListener, AdapterView.OnItemClickListener {
    public RankedBusinessesAdapter adapter;
    public BusinessRankingsRequest businessesRequest;
    /**
     * When non-null, the screen shows businesses inside this location and the paging limit is its
     * count. When null, the screen shows locations.
     */
    public RankedItem selectedLocation;
    /**
     * Ranked items gathered across pages. resetAndReload clears them.
     */
    public ArrayList<RankedItem> results;
    /**
     * Check-in counts gathered across pages, read by the adapter by business id.
     */
    public Bundle resultBundle;
    public Rank rank;
    public LocationRankingsRequest locationsRequest;
    public User user;
    public Subscription subscription;
    /**
     * Both callbacks send a success to handleResults with the page's items and check-in bundle,
     * and send an error to populateError.
     */
    public final HttpRequest.Callback locationsCallback = new HttpRequest.Callback() {
        @Override
        public final void onRequestSuccess(HttpRequest request, Object obj) {
            LocationRankingsRequest.Response result = (LocationRankingsRequest.Response) obj;
            ActivityRankedBusinesses.handleResults(ActivityRankedBusinesses.this, result.items, result.checkins);
        }

        @Override
        public final void onRequestError(HttpRequest request, RequestError error) {
            ActivityRankedBusinesses.this.populateError(error);
        }
    };
    public final HttpRequest.Callback businessesCallback = new HttpRequest.Callback() {
        @Override
        public final void onRequestSuccess(HttpRequest request, Object obj) {
            BusinessRankingsRequest.Response result = (BusinessRankingsRequest.Response) obj;
            ActivityRankedBusinesses.handleResults(ActivityRankedBusinesses.this, result.items, result.checkins);
        }

        @Override
        public final void onRequestError(HttpRequest request, RequestError error) {
            ActivityRankedBusinesses.this.populateError(error);
        }
    };

    /**
     * Holds a location row's views so that a recycled row skips findViewById.
     */
    public static final class RowViewHolder {
        public TextView nameView;
        public TextView addressView;
        public ImageView photoView;
    }

    public static final class RankedBusinessesAdapter extends BusinessListAdapter {
        public final Context context;
        /**
         * Maps a business id to its check-in count, shown as the secondary text on business rows.
         */
        public final Bundle checkinCounts;
        public final ArrayList<RankedItem> items;

        public RankedBusinessesAdapter(ActivityRankedBusinesses activityRankedBusinesses, ArrayList<RankedItem> arrayList, Bundle bundle) {
            super(activityRankedBusinesses);
            this.context = activityRankedBusinesses;
            this.items = arrayList;
            this.checkinCounts = bundle;
        }

        @Override
        public final int getItemViewType(int i) {
            // Type 0 is a location row (no business) and type 1 is a business row.
            return this.items.get(i).business == null ? 0 : 1;
        }

        @Override
        public final int getViewTypeCount() {
            // Two types keep recycling separate: ListView only hands back a convertView of the
            // same type, so a reused location row always carries a RowViewHolder tag.
            return 2;
        }

        @Override
        public final BizPageModel getBusiness(int i) {
            return this.items.get(i).business;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            View view2;
            RankedItem item = this.items.get(i);
            // Business rows use the base adapter's layout and binding, which calls bindView below.
            if (item.business != null) {
                return super.getView(i, view, viewGroup);
            }
            if (view == null) {
                view2 = inflater.inflate(R.layout.panel_contribution_row, viewGroup, false);
                RowViewHolder rowViewHolder = new RowViewHolder();
                rowViewHolder.nameView = (TextView) view2.findViewById(R.id.panel_contribution_business_name);
                rowViewHolder.addressView = (TextView) view2.findViewById(R.id.panel_contribution_address);
                rowViewHolder.photoView = (ImageView) view2.findViewById(R.id.photo);
                view2.setTag(rowViewHolder);
            } else {
                view2 = view;
            }
            RowViewHolder rowViewHolder2 = (RowViewHolder) view2.getTag();
            rowViewHolder2.nameView.setText(item.name);
            // The location's item count is shown through a plurals resource in the address slot.
            rowViewHolder2.addressView.setText(StringUtils.getQuantitySpanned(this.context, R.plurals.dukedoms_textFormat, item.count, new String[0]));
            // 8 is View.GONE. Location rows show no photo.
            rowViewHolder2.photoView.setVisibility(8);
            return view2;
        }

        @Override
        public final void bindView(int i, BusinessPanelHolder panelIri) {
            super.bindView(i, panelIri);
            // Bundle.getInt returns 0 for a missing key, so a business with no entry in the counts
            // shows zero check-ins.
            panelIri.secondaryText.setText(StringUtils.getQuantitySpanned(this.context, R.plurals.checkins_here_textFormat, this.checkinCounts.getInt(this.items.get(i).business.id), new String[0]));
        }

        @Override
        public final Object getItem(int i) {
            return this.items.get(i);
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final void clear() {
            this.items.clear();
        }
    }

    /**
     * Static helper that both callbacks share. It appends the page, then compares the adapter's
     * item count with the expected total.
     */
    public static void handleResults(ActivityRankedBusinesses activityRankedBusinesses, ArrayList<RankedItem> arrayList, Bundle bundle) {
        int size;
        activityRankedBusinesses.results.addAll(arrayList);
        activityRankedBusinesses.resultBundle.putAll(bundle);
        RankedItem location = activityRankedBusinesses.selectedLocation;
        if (location != null) {
            // The total is the selected location's count, or the user's count for this rank when
            // no location is selected.
            size = location.count;
        } else {
            size = activityRankedBusinesses.user.getRankCount(activityRankedBusinesses.rank);
        }
        // Stop paging once every ranked entry has been loaded.
        if (activityRankedBusinesses.adapter.items.size() >= size) {
            activityRankedBusinesses.listView.setEndOfList();
        }
        activityRankedBusinesses.adapter.notifyDataSetChanged();
        // Loading is turned off even when the page was empty.
        activityRankedBusinesses.disableLoading();
    }

    public static Intent createIntent(Context context, Rank rank, String userId) {
        return new Intent(context, ActivityRankedBusinesses.class).putExtra("user_id", userId).putExtra("rank", rank);
    }

    public static ActivityLauncher.IntentRequest createIntentRequest(Rank rank, String userId) {
        return new ActivityLauncher.IntentRequest(ActivityRankedBusinesses.class, new Intent().putExtra("user_id", userId).putExtra("rank", rank));
    }

    /**
     * Requests the next page: businesses within the selected location, or the user's
     * ranked locations when no location is selected. Returns null if a request is still running.
     */
    public final ApiRequest fetchRankings() {
        String userId = this.user.userId;
        if (this.selectedLocation != null) {
            HttpRequest pending = this.businessesRequest;
            if (pending == null || pending.canRestart()) {
                Rank rank = this.rank;
                String locationId = this.selectedLocation.locationId;
                // The offset is the number of items already in the adapter. For example, with 40
                // loaded, the request asks for offset 40, limit 20.
                int size = this.adapter.items.size();
                HttpVerb httpVerb = HttpVerb.GET;
                BusinessRankingsRequest request = new BusinessRankingsRequest(httpVerb, "user/rankings/businesses", this.businessesCallback);
                String name = rank.name();
                Locale locale = Locale.US;
                // Locale.US keeps the lowercasing independent of the device locale; some locales
                // change how letters such as "I" are lowercased.
                request.addStringParam("title", name.toLowerCase(locale));
                request.addStringParam("location_id", locationId);
                // user_id is sent only when present.
                if (userId != null) {
                    request.addStringParam("user_id", userId);
                }
                request.addIntParam("offset", size);
                request.addIntParam("limit", 20);
                this.businessesRequest = request;
                request.execute();
                return this.businessesRequest;
            }
        }
        if (this.selectedLocation == null) {
            HttpRequest pending = this.locationsRequest;
            if (pending == null || pending.canRestart()) {
                Rank rank = this.rank;
                int size = this.adapter.items.size();
                HttpVerb httpVerb = HttpVerb.GET;
                LocationRankingsRequest request = new LocationRankingsRequest(httpVerb, "user/rankings/locations", this.locationsCallback);
                String name = rank.name();
                Locale locale = Locale.US;
                request.addStringParam("title", name.toLowerCase(locale));
                if (userId != null) {
                    request.addStringParam("user_id", userId);
                }
                request.addIntParam("offset", size);
                request.addIntParam("limit", 20);
                this.locationsRequest = request;
                request.execute();
                return this.locationsRequest;
            }
        }
        // Reached when the request for the current mode is still running and cannot restart.
        // loadMore ignores the null, and resetAndReload passes it to enableLoading.
        return null;
    }

    @Override
    public final void loadMore() {
        // Paging goes through fetchRankings, so a scroll during a running request does not start a
        // second one.
        fetchRankings();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.rank = (Rank) getIntent().getSerializableExtra("rank");
        this.results = new ArrayList<>();
        this.resultBundle = new Bundle();
    }

    @Override
    public final void onError(RequestError error) {
        populateError(error);
    }

    @Override
    public final void onItemClick(ListView listView, View view, int i, long j) {
        // Rows with a business open its page. Location rows open this activity again, scoped to
        // that location. Rows with neither do nothing.
        RankedItem item = (RankedItem) listView.getItemAtPosition(i);
        Business2 business2 = item.business;
        if (business2 != null) {
            startActivity(BusinessIntentFactory.getInstance().createBusinessIntent(this, business2.id));
        } else if (item.locationId != null) {
            Bundle bundle = new Bundle();
            String uuid = UUID.randomUUID().toString();
            // The RankedItem is stored under a fresh random UUID, and only that key goes into the
            // intent extras. The new instance's onResume asks the repository for the bundle under
            // "bundle_key".
            bundle.putParcelable(uuid, item);
            AppData.getInstance().getBundleCache().put(bundle, uuid);
            startActivity(createIntent(this, this.rank, this.user.userId).putExtra("bundle_key", uuid));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The subscription is started only when none is active, so returning to the screen does
        // not reload the user and bundle again.
        if (!RxUtils.isActive(this.subscription)) {
            enableLoading();
            String stringExtra = getIntent().getStringExtra("bundle_key");
            String stringExtra2 = getIntent().getStringExtra("user_id");
            BizPageRepository repository = AppData.getInstance().getBizPageRepository();
            // This waits for both the cached bundle and the user. With no bundle_key an empty
            // Bundle is used; otherwise the repository lookup falls back to Bundle.EMPTY.
            // RankedBusinessesConsumer receives the pair.
            this.subscription = subscribe(SingleUpstream.zip(stringExtra == null ? SingleUpstream.just(new Bundle()) : repository.getBundle(stringExtra).toSingle(Bundle.EMPTY), repository.getUser(stringExtra2, false), new PairCombiner()), new RankedBusinessesConsumer(this));
        }
        // A request still running from before the pause gets its loading indicator back. The
        // locations request is checked first; when it is running, the businesses request is not
        // checked.
        HttpRequest pendingLocations = this.locationsRequest;
        if (pendingLocations != null && !pendingLocations.isFinished()) {
            enableLoading(this.locationsRequest);
            return;
        }
        HttpRequest pendingBusinesses = this.businessesRequest;
        if (pendingBusinesses != null && !pendingBusinesses.isFinished()) {
            enableLoading(this.businessesRequest);
        }
    }

    @Override
    public final void onRetry() {
        resetAndReload();
    }

    @Override
    public final void resetAndReload() {
        // Clearing both stores before fetching makes the refetch start at the adapter's current
        // size and rebuild the counts.
        this.results.clear();
        this.resultBundle.clear();
        enableLoading(fetchRankings());
        this.adapter.notifyDataSetInvalidated();
    }

    @Override
    public final SearchViewIriEvent getIri() {
        return ViewIri.UserRankingsBusinesses;
    }

    @Override
    public final Map<String, Object> getParametersForIri(SearchViewIriEvent searchViewIriEvent) {
        // The analytics parameters come from the "user_id" intent extra, not from the loaded user.
        return IriParams.forUser(getIntent().getStringExtra("user_id"));
    }
}
