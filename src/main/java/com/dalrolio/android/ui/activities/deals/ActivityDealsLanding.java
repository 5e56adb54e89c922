/*
 * Shows two deal lists in one ListView, switched by a radio group: nearby businesses found by a
 * deals search, and the signed-in user's owned deals and check-in offers. Each tab is a DealsTab
 * holding an adapter and click listener, stored in a SparseArray keyed by radio button id. Both
 * ids start on one shared loading tab, and each is replaced when its data arrives, after which
 * updateListView swaps the list's adapter. Fetched lists survive recreation through the saved
 * Bundle, while the request objects, the selected deal and the nearby tab pass to the next
 * instance through the retained non-configuration object. The two broadcast receivers registered
 * in onCreate are unregistered in onDestroy.
 */
package com.dalrolio.android.ui.activities.deals;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.BusinessSearchRequest;
import com.dalrolio.android.model.network.BusinessSearchResponse;
import com.dalrolio.android.appdata.webrequests.BusinessSearchRequestBuilder;
import com.dalrolio.android.appdata.webrequests.UserDealsAndOffersRequest;
import com.dalrolio.android.serializable.DealPurchase;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.serializable.OfferComparator;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.ui.panels.PanelLoading;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;
import com.dalrolio.android.model.arch.enums.ErrorType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

public class ActivityDealsLanding extends YelpActivity implements RadioGroup.OnCheckedChangeListener,
        com.dalrolio.android.ui.activities.support.LocationRequestListener
{

    /**
     * Builds an intent that opens on the owned-deals tab; without this extra, onCreate falls back
     * to the nearby tab.
     */
    public static Intent newIntent(Context context)
    {
        Intent intent = new Intent(context, ActivityDealsLanding.class);
        intent.putExtra("open_selected", R.id.nav_deals_mine);
        return intent;
    }

    private RadioGroup navGroup;
    ListView dealsList;
    private com.dalrolio.android.ui.util.SingleViewAdapter loadingAdapter;
    private com.dalrolio.android.ui.util.SectionedAdapter nearbyDealsAdapter;
    private BusinessAdapter businessAdapter;
    private com.dalrolio.android.ui.util.SectionedAdapter ownedAdapter;
    private DealsTab loadingTab;
    private PanelLoading loadingPanel;
    private BusinessSearchRequest dealsSearchRequest;
    private UserDealsAndOffersRequest ownedDealsTask;
    private SparseArray<DealsTab> tabs;
    private ArrayList<YelpBusiness> nearbyBusinesses;
    ArrayList<YelpDeal> ownedDeals;
    ArrayList<Offer> checkInOffers;
    private boolean skipLoginCheck;
    YelpDeal selectedDeal;

    @Override
    public Object getLastCustomNonConfigurationInstance()
    {
        // Goes through getRetainedState, which reads the superclass value, so onCreate receives
        // the RetainedState built by buildRetainedState in the previous instance, or null on a
        // fresh start.
        return getRetainedState();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance()
    {
        // Called before a configuration change; the returned object is what onCreate reads back at
        // the next creation.
        return buildRetainedState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals);
        this.skipLoginCheck = false;
        this.businessAdapter = new BusinessAdapter(this);
        this.nearbyDealsAdapter = new com.dalrolio.android.ui.util.SectionedAdapter();
        this.ownedAdapter = new com.dalrolio.android.ui.util.SectionedAdapter();
        this.loadingAdapter = new com.dalrolio.android.ui.util.SingleViewAdapter();
        this.loadingPanel = ((PanelLoading)findViewById(R.id.progress_bar));
        this.dealsList = ((ListView)findViewById(R.id.deals_list));
        this.dealsList.setItemsCanFocus(true);
        this.dealsList.setDividerHeight(0);
        // The loading panel stands in for the list whenever the current adapter has no rows,
        // including the shared loading tab.
        this.dealsList.setEmptyView(this.loadingPanel);

        this.businessAdapter.setDisplayFeatures(new BusinessAdapter.DisplayFeature[] { BusinessAdapter.DisplayFeature.RATING, BusinessAdapter.DisplayFeature.DISTANCE, BusinessAdapter.DisplayFeature.ANNOTATIONS });

        this.navGroup = ((RadioGroup)findViewById(R.id.deals_nav));
        // Cleared and disabled before the listener is set, so only the check at the later step
        // reaches onCheckedChanged.
        this.navGroup.clearCheck();
        this.navGroup.setEnabled(false);
        this.navGroup.setOnCheckedChangeListener(this);
        int lastSelected;
        // A list missing from the bundle stays null and is fetched again further down.
        if (savedInstanceState != null)
        {
            this.ownedDeals = savedInstanceState.getParcelableArrayList("owned");
            this.nearbyBusinesses = savedInstanceState.getParcelableArrayList("biz_offers");
            this.checkInOffers = savedInstanceState.getParcelableArrayList("checkin_offers");
            lastSelected = savedInstanceState.getInt("selected");
        }
        else
        {
            // A fresh launch without the extra opens the nearby tab.
            lastSelected = getIntent().getIntExtra("open_selected", R.id.nav_deals_current);
        }
        // One loading tab is shared by both ids; logTabView sends no analytics for its adapter.
        this.loadingTab = new DealsTab(this, this.loadingAdapter, null);
        this.tabs = new SparseArray();
        this.tabs.put(R.id.nav_deals_current, this.loadingTab);
        this.tabs.put(R.id.nav_deals_mine, this.loadingTab);
        // Fires onCheckedChanged, which may open the login screen and calls updateListView, so
        // both tab entries must already be in the SparseArray here.
        this.navGroup.check(lastSelected);
        // Reusing the retained requests lets searchDeals and fetchOwnedDeals reattach this
        // instance's callbacks to a request still running instead of starting another.
        RetainedState state = (RetainedState)getLastCustomNonConfigurationInstance();
        if (state != null)
        {
            this.ownedDealsTask = state.ownedDealsRequest;
            this.dealsSearchRequest = state.searchRequest;
            this.selectedDeal = state.selectedDeal;
            // Only the nearby tab is carried over; the owned tab is rebuilt from the bundle lists
            // or a new fetch.
            this.tabs.put(R.id.nav_deals_current, state.currentTab);
        }
        // The owned tab needs both lists; if either is missing both are fetched again, which does
        // nothing while logged out.
        if ((this.ownedDeals != null) && (this.checkInOffers != null)) {
            setOwnedData(this.ownedDeals, this.checkInOffers);
        } else {
            fetchOwnedDeals();
        }
        if (this.nearbyBusinesses != null) {
            setNearbyBusinesses(this.nearbyBusinesses);
        } else {
            searchDeals();
        }
        // These receivers must stay paired with the unregister calls in onDestroy.
        registerReceiver(this.offerRedeemedReceiver, new IntentFilter("com.dalrolio.android.offer_redeemed"));
        registerReceiver(this.dealChangedReceiver, new IntentFilter("com.dalrolio.android.deal_changed"));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        getAppData().getUpdateManager().pause();
    }

    public RetainedState getRetainedState()
    {
        // Returns null when no object was retained, as on a first launch.
        return (RetainedState)super.getLastCustomNonConfigurationInstance();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(this.offerRedeemedReceiver);
        unregisterReceiver(this.dealChangedReceiver);
    }

    protected void startRedemption(YelpDeal deal, DealPurchase purchase)
    {
        // Opens the redemption screen for one purchase of the given deal.
        startActivity(ActivityDealRedemption.newIntent(this, deal, purchase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // Result of the login screen started from onCheckedChanged with this request code.
            case 1040:
                // Attempted login roadblock
                if ((resultCode == RESULT_OK) && (getHelper().isLoggedIn()))
                {
                    // After a successful login the owned tab goes back to loading until the new
                    // fetch calls setOwnedData.
                    this.tabs.put(R.id.nav_deals_mine, this.loadingTab);
                    fetchOwnedDeals();
                    updateListView();
                }
                else
                {
                    // On cancel or failure the user is moved back to the nearby tab;
                    // onCheckedChanged clears the flag again.
                    this.skipLoginCheck = true;
                    this.navGroup.check(R.id.nav_deals_current);
                }
                break;
        }
    }

    private void searchDeals()
    {
        // A search still running, such as one retained across rotation, only gets this instance's
        // callback; otherwise a new one starts, limited to 20 results and cached through the
        // business search database adapter.
        if ((this.dealsSearchRequest == null) || (!this.dealsSearchRequest.isFetching())) {
            this.dealsSearchRequest = new BusinessSearchRequestBuilder().setTerm(AppData.instance().getString(R.string.deals)).build();
            this.dealsSearchRequest.setLimit(20);
            this.dealsSearchRequest.setCacheAdapter(getDatabase().getAdapterBusinessSearch());
            this.dealsSearchRequest.setCallback(this.dealsSearchCallback);
            this.dealsSearchRequest.search();
        } else {
            this.dealsSearchRequest.setCallback(this.dealsSearchCallback);
        }
    }

    final void fetchOwnedDeals()
    {
        // Logged-out users get no request, so the owned tab keeps whatever it shows.
        if (getHelper().isLoggedIn()) {
            if ((this.ownedDealsTask != null) && (this.ownedDealsTask.isFetching())) {
                this.ownedDealsTask.setCallback(this.ownedDealsCallback);
            } else {
                this.ownedDealsTask = new UserDealsAndOffersRequest(AppData.instance().getHttpClient(), this.ownedDealsCallback);
                this.ownedDealsTask.execute(new Void[0]);
            }
        }
    }

    void setNearbyBusinesses(ArrayList<YelpBusiness> nearbyBusinesses)
    {
        this.nearbyBusinesses = nearbyBusinesses;
        updateNearbyTab();
    }

    /**
     * A new adapter instance each time lets updateListView's identity check see a change and keeps
     * logTabView matching the adapter now shown.
     */
    private void updateNearbyTab() {
        this.nearbyDealsAdapter.clear();
        this.nearbyDealsAdapter = new com.dalrolio.android.ui.util.SectionedAdapter();
        if ((this.nearbyBusinesses != null) && (this.nearbyBusinesses.size() > 0))
        {
            this.businessAdapter.setItems(this.nearbyBusinesses);
            this.nearbyDealsAdapter.addSection(getString(R.string.save_money_nearby), this.businessAdapter);
        }
        NearbyItemClickListener l = new NearbyItemClickListener(this);
        // With no businesses while a search is still running, the tab is left as it is so the
        // loading panel stays; once the search completes or none exists, the no-deals error is
        // shown.
        if (this.nearbyDealsAdapter.getCount() == 0)
        {
            if ((this.dealsSearchRequest == null) || (this.dealsSearchRequest.isCompleted()))
                this.tabs.put(R.id.nav_deals_current, new DealsTab(this, ErrorType.NO_DEALS.buildAdapter(this), null));
        }
        else {
            // A tab with rows gets the nearby click listener; error tabs get none.
            this.tabs.put(R.id.nav_deals_current, new DealsTab(this, this.nearbyDealsAdapter, l));
        }
        updateListView();
    }

    private void setOwnedData(ArrayList<YelpDeal> ownedDeals, ArrayList<Offer> checkInOffers)
    {
        this.ownedDeals = ownedDeals;
        this.checkInOffers = checkInOffers;
        updateOwnedTab();
    }

    /**
     * Every UseState key is present even when the offer list is null, so callers can read both
     * without null checks.
     */
    private EnumMap<UseState, List<Offer>> partitionOffersByUse()
    {
        EnumMap<UseState, List<Offer>> offersByAward = new EnumMap(UseState.class);
        for (UseState state : UseState.values()) {
            offersByAward.put(state, new ArrayList<Offer>());
        }
        if (this.checkInOffers != null)
        {
            for (Offer offer : this.checkInOffers) {
                // Used offers go to USED, awarded but unused ones to UNUSED, and any offer that is
                // neither is left out.
                if (offer.isUsed())
                    offersByAward.get(UseState.USED).add(offer);
                else if (offer.isAwarded()) {
                    offersByAward.get(UseState.UNUSED).add(offer);
                }
            }
            // Used offers are ordered by redemption date; unused ones by OfferComparator built on
            // the best known location.
            Collections.sort((List)offersByAward.get(UseState.USED), Offer.ComparatorDateRedeemed);
            Collections.sort((List)offersByAward.get(UseState.UNUSED), new OfferComparator(getAppData().getLocationService().getBestLocation()));
        }
        return offersByAward;
    }

    /**
     * Every UseState key is always present; a deal with one usable and one redeemed purchase lands
     * in both lists.
     */
    private EnumMap<UseState, List<YelpDeal>> partitionDealsByUse()
    {
        EnumMap<UseState, List<YelpDeal>> dealsByStatus = new EnumMap(UseState.class);
        for (UseState state : UseState.values()) {
            dealsByStatus.put(state, new ArrayList<YelpDeal>());
        }
        if (this.ownedDeals != null)
        {
            for (YelpDeal deal : this.ownedDeals) {
                if (deal.getFirstUsablePurchase() != null)
                    dealsByStatus.get(UseState.UNUSED).add(deal);
                if (deal.getFirstPurchaseByStatus(DealPurchase.PurchaseStatus.REDEEMED) != null) {
                    dealsByStatus.get(UseState.USED).add(deal);
                }
            }
            // Unused deals sort by expiry time, used deals by redemption time.
            Collections.sort(dealsByStatus.get(UseState.UNUSED), YelpDeal.COMPARATOR_TIME_EXPIRED);
            Collections.sort(dealsByStatus.get(UseState.USED), YelpDeal.COMPARATOR_TIME_REDEEMED);
        }
        return dealsByStatus;
    }

    /**
     * Sections appear in this order: current deals, saved check-in offers, then one history row
     * when anything was used.
     */
    final void updateOwnedTab()
    {
        this.ownedAdapter.clear();
        this.ownedAdapter = new com.dalrolio.android.ui.util.SectionedAdapter();

        EnumMap<UseState, List<YelpDeal>> dealsByPurchased = partitionDealsByUse();
        EnumMap<UseState, List<Offer>> offersByAward = partitionOffersByUse();
        if (dealsByPurchased.get(UseState.UNUSED).size() > 0)
        {
            com.dalrolio.android.ui.panels.DealListAdapter dealRecycler = new com.dalrolio.android.ui.panels.DealListAdapter(true);
            // The adapter gets its own copy of the list, while the click listener keeps the
            // partition maps.
            dealRecycler.setItems(new ArrayList(dealsByPurchased.get(UseState.UNUSED)));
            this.ownedAdapter.addSection(getString(R.string.deals_current), dealRecycler, R.drawable.icon_deal);
        }
        if (offersByAward.get(UseState.UNUSED).size() > 0)
        {
            com.dalrolio.android.ui.panels.DealListAdapter dealRecycler = new com.dalrolio.android.ui.panels.DealListAdapter(true);
            dealRecycler.setItems(new ArrayList(offersByAward.get(UseState.UNUSED)));
            this.ownedAdapter.addSection(getString(R.string.saved_check_in_offers), dealRecycler, R.drawable.check_in_icon_small);
        }

        int usedDealMatches = dealsByPurchased.get(UseState.USED).size();
        int usedOfferMatches = offersByAward.get(UseState.USED).size();
        // Used items are not listed here; a single text row stands for them, e.g. two used deals
        // and one used offer still give one row.
        if (usedDealMatches + usedOfferMatches > 0)
        {
            ArrayList<Integer> strings = new ArrayList();
            strings.add(Integer.valueOf(R.string.see_used_deals_and_offers));
            TextItemAdapter historyAdapter = new TextItemAdapter(strings);
            // The history section has an empty title.
            this.ownedAdapter.addSection("", historyAdapter);
        }

        OwnedItemClickListener l = new OwnedItemClickListener(this, dealsByPurchased, offersByAward);
        if (this.ownedAdapter.getCount() == 0)
        {
            // An empty result while the fetch is still running keeps the loading tab; only a
            // finished or absent request shows the empty panel.
            if ((this.ownedDealsTask == null) || (this.ownedDealsTask.isCompleted()))
            {
                PanelError emptyPanel = new PanelError(this);
                emptyPanel.prepare();
                emptyPanel.setError(ErrorType.NO_FEED_ITEMS);
                emptyPanel.setText(R.string.aw_no_deals_find_some_discounts);
                this.tabs.put(R.id.nav_deals_mine, new DealsTab(this, new com.dalrolio.android.ui.util.SingleViewAdapter(emptyPanel), null));
            }
        } else {
            this.tabs.put(R.id.nav_deals_mine, new DealsTab(this, this.ownedAdapter, l));
        }
        updateListView();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        // A dialog is only filled in when a deal has been selected; otherwise it is left as the
        // superclass prepares it.
        if ((DealPurchaseDialog.DIALOG_ID == id) && (dialog != null) && (this.selectedDeal != null)) {
            DealPurchaseDialog.prepare(dialog, this.selectedDeal, true);
        }
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        if ((DealPurchaseDialog.DIALOG_ID == id) && (this.selectedDeal != null)) {
            // Built for the selected deal, with purchases going to PurchaseListener.
            return DealPurchaseDialog.create(this, this.selectedDeal, true, new PurchaseListener(this));
        }
        return super.onCreateDialog(id);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Lists not yet loaded are saved as null, which makes onCreate fetch them again.
        outState.putParcelableArrayList("biz_offers", this.nearbyBusinesses);
        outState.putParcelableArrayList("owned", this.ownedDeals);
        outState.putParcelableArrayList("checkin_offers", this.checkInOffers);
        // Read back in onCreate to reselect the same tab.
        outState.putInt("selected", this.navGroup.getCheckedRadioButtonId());
        super.onSaveInstanceState(outState);
    }

    public RetainedState buildRetainedState()
    {
        RetainedState state = new RetainedState();
        state.ownedDealsRequest = this.ownedDealsTask;
        state.searchRequest = this.dealsSearchRequest;
        state.selectedDeal = this.selectedDeal;
        // The owned tab is not retained because onCreate rebuilds it.
        state.currentTab = this.tabs.get(R.id.nav_deals_current);
        return state;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Picking the owned tab while logged out opens login with request code 1040; the loading
        // tab is shown until the result arrives.
        if ((checkedId == R.id.nav_deals_mine) && (!this.skipLoginCheck) && (!getAppData().getLoginManager().isLoggedIn()))
            startActivityForResult(com.dalrolio.android.navigation.LoginIntents.intentForLogin(this, R.string.login_message_My_Deals), 1040);
        // The skip flag lasts for one check change only.
        this.skipLoginCheck = false;
        updateListView();
    }

    final void updateListView()
    {
        int newChecked = this.navGroup.getCheckedRadioButtonId();
        BaseAdapter newAdapter = this.tabs.get(newChecked).adapter;
        // The adapter is only reset, and the view logged, when the selected tab's adapter differs
        // from the one shown; the same adapter keeps the list as it is.
        if (newAdapter != this.dealsList.getAdapter())
        {
            logTabView(newAdapter);
            this.dealsList.setAdapter(newAdapter);
            this.dealsList.setOnItemClickListener(this.tabs.get(newChecked).onItemClickListener);
        }
    }

    private void logTabView(BaseAdapter newAdapter)
    {
        // Only the current owned and nearby adapters are logged; loading, error and empty adapters
        // send nothing.
        if (newAdapter != this.loadingAdapter)
            if (newAdapter == this.ownedAdapter)
                AppData.trackIri(ViewIri.UserDealsTab);
            else if (newAdapter == this.nearbyDealsAdapter)
                AppData.trackIri(ViewIri.DealsTab);
    }

    /**
     * Created with the activity so the same instances can be registered in onCreate and
     * unregistered in onDestroy.
     */
    protected BroadcastReceiver offerRedeemedReceiver = new OfferRedeemedReceiver(this);
    protected BroadcastReceiver dealChangedReceiver = new DealChangedReceiver(this);

    @Override
    public ViewIri getIri(){
        return null;
    }

    /**
     * Kept as fields so a retained request can be pointed at this instance's callbacks.
     */
    com.dalrolio.android.appdata.webrequests.SearchRequestCallback<BusinessSearchResponse> dealsSearchCallback = new DealsSearchCallback(this);
    UserDealsAndOffersRequest.Callback ownedDealsCallback = new OwnedDealsCallback(this);

    @Override
    public void onLocationFailed(boolean askForReauth)
    {
        // The nearby tab shows a location error in place of results.
        this.tabs.put(R.id.nav_deals_current, new DealsTab(this, ErrorType.NO_LOCATION.buildAdapter(this), null));
        updateListView();
    }

    @Override
    public void onLocationReady()
    {
        // A new search starts once location is available; updateNearbyTab replaces the tab when it
        // reports back.
        this.nearbyDealsAdapter.clear();
        this.nearbyDealsAdapter = new com.dalrolio.android.ui.util.SectionedAdapter();
        searchDeals();
    }
}
