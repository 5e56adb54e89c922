/*
 * Shows businesses as swipeable lists paired with a map. businessLists is filled from one of four
 * sources chosen by intent extras: a serialized list passed in, a request by business IDs, a row
 * fetch, or guide businesses by header. onCreate reads the extras and starts whichever load
 * applies; the request callback and the observers are handed this activity and report back through
 * showBusinesses or showLoadError. Each page gets its own adapter, the map shows pins for the
 * current page, and a pending ID request is frozen and thawed across pause and resume under the
 * key "businesses".
 */
package com.dalrolio.android.nearby.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizmap.BusinessMapItemAdapter;
import com.dalrolio.android.bizpage.BizPageIntents;
import com.dalrolio.android.business.Business;
import com.dalrolio.android.combo.BusinessesRequestCallback;
import com.dalrolio.android.combo.ComboListFragment;
import com.dalrolio.android.combo.ErrorRetryListener;
import com.dalrolio.android.combo.GuideBusinessesObserver;
import com.dalrolio.android.combo.RowBusinessesObserver;
import com.dalrolio.android.common.ListItemAdapter;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.intents.IntentUtils;
import com.dalrolio.android.map.MapItemAdapter;
import com.dalrolio.android.mappins.BusinessPinFactory;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.bizpage.enums.BizSource;
import com.dalrolio.android.navigation.ActivityIntents;
import com.dalrolio.android.requests.BusinessesRequest;
import com.dalrolio.android.eventbus.SchedulerConfig;
import com.dalrolio.android.search.shared.BusinessAdapter;
import com.dalrolio.parcelgen.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityBusinessListCombo extends ComboMapListActivity<Business> {

    private static final String EXTRA_BUSINESS_LIST = "business_list";
    private static final String EXTRA_TITLES = "titles";
    private static final String EXTRA_BUSINESS_IDS = "business_ids";
    private static final String EXTRA_START_POSITION = "start_position";
    private static final String EXTRA_ROW_POSITION = "row_position";
    public static final BizSource bizSource = BizSource.NearbyMore;
    private static final String EXTRA_GUIDE_ITEM_HEADER = "guide_item_header";

    public ArrayList<List<Business>> businessLists;
    public ArrayList<String> titles;
    public int startPosition;
    public String[] businessIds;
    public int rowPosition;
    /**
     * Supplies the schedulers used for the guide-businesses subscription in onCreate.
     */
    public com.dalrolio.android.cw.d<SchedulerConfig> serviceLocator = com.dalrolio.android.hx.b.b(SchedulerConfig.class);
    public BusinessesRequest businessRequest;

    public ApiRequest.Callback<List<Business>> loaderCallbacks = new BusinessesRequestCallback(this);
    public String guideItemHeader;

    /**
     * Carries only a row position. onCreate only checks that it is at least 0 before calling
     * fetchBusinesses.
     */
    public static ActivityIntents.ActivityIntent createRowIntent(int position) {
        return new ActivityIntents.ActivityIntent(ActivityBusinessListCombo.class,
                new Intent().putExtra(EXTRA_ROW_POSITION, position));
    }

    public static Intent createIntent(
            Context context,
            String[] businessIds,
            ArrayList<String> titles,
            int startPosition) {
        // The titles are written as a string ArrayList and read back in onCreate through
        // getSerializableExtra, which works because ArrayList is Serializable.
        return new Intent(context, ActivityBusinessListCombo.class)
                .putStringArrayListExtra(EXTRA_TITLES, titles)
                .putExtra(EXTRA_BUSINESS_IDS, businessIds)
                .putExtra(EXTRA_START_POSITION, startPosition);
    }

    public static Intent createGuideIntent(Context context, String guideItemHeader) {
        return IntentUtils.createIntent(context, ActivityBusinessListCombo.class,
                EXTRA_GUIDE_ITEM_HEADER, guideItemHeader);
    }

    @Override
    public ListItemAdapter<Business> createListAdapter(int index) {
        BusinessAdapter<Business> businessAdapter = new BusinessAdapter<Business>(this, null);
        businessAdapter.displayFeatures.addAll(Arrays.asList(BusinessAdapter.DisplayFeature.ALTERNATE_NAMES,
                BusinessAdapter.DisplayFeature.RATING,
                BusinessAdapter.DisplayFeature.BOOKMARK,
                BusinessAdapter.DisplayFeature.CATEGORY,
                BusinessAdapter.DisplayFeature.PRICE,
                BusinessAdapter.DisplayFeature.NUMBERED,
                BusinessAdapter.DisplayFeature.ADDRESS,
                BusinessAdapter.DisplayFeature.DISTANCE));
        if (businessLists != null && businessLists.size() > 0) {
            businessAdapter.setItems(businessLists.get(index));
        }
        return businessAdapter;
    }

    @Override
    public MapItemAdapter<Business> createMapItemAdapter() {
        return new BusinessMapItemAdapter<Business>(this);
    }

    @Override
    public void onListReady() {
        // Jumps straight to the requested page without animation once the lists exist.
        getViewPager().setCurrentItem(startPosition, false);
    }

    @Override
    public int getPageCount() {
        return businessLists != null ? businessLists.size() : 0;
    }

    @Override
    public boolean hasData() {
        return businessLists != null;
    }

    @Override
    public void populateMap() {
        // Requires businessLists to hold an entry at startPosition.
        getMapFragment().showItems
                (businessLists.get(startPosition), new BusinessPinFactory(this, 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are set before super.onCreate, so overrides such as hasData and getPageCount
        // already see the intent's data if the base class calls them during creation.
        businessLists = (ArrayList<List<Business>>) getIntent().getSerializableExtra(EXTRA_BUSINESS_LIST);
        titles = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_TITLES);
        startPosition = getIntent().getIntExtra(EXTRA_START_POSITION, 0);
        businessIds = getIntent().getStringArrayExtra(EXTRA_BUSINESS_IDS);
        // -1 means no row was requested.
        rowPosition = getIntent().getIntExtra(EXTRA_ROW_POSITION, -1);
        guideItemHeader = getIntent().getStringExtra(EXTRA_GUIDE_ITEM_HEADER);

        super.onCreate(savedInstanceState);

        // Precedence: business IDs first, then lists already passed in (no load needed), then a
        // row position, then a guide header; with none of these, nothing is loaded.
        if (businessIds != null) {
            showLoading();
            businessRequest =
                    new BusinessesRequest(businessIds, loaderCallbacks);
            businessRequest.execute();
        } else if (businessLists == null) {
            if (rowPosition > -1) {
                fetchBusinesses();
            } else if (guideItemHeader != null) {
                showLoading();
                subscribe(
                        ((DataRepository) AppData.getInstance().getDataRepository()).getGuideBusinesses(null)
                                .b(serviceLocator.getValue().subscribeScheduler)
                                .a(serviceLocator.getValue().observeScheduler),
                        new GuideBusinessesObserver(this));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same key as thawRequest in onResume. businessRequest is null unless the ID path
        // ran.
        freezeRequest("businesses", businessRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        thawRequest("businesses", businessRequest, loaderCallbacks);
    }

    /**
     * Pops up to display an error message to user when data fails to load.
     */
    public final void showLoadError() {
        // The retry listener lets the user restart the load from the error panel, and stopLoading
        // hides the loading state behind the error.
        populateError(ErrorType.GENERIC_ERROR, new ErrorRetryListener(this));
        getErrorPanel().setBackgroundResource(2131100070);
        stopLoading();
    }

    /**
     * Shows a list of businesses with a given title
     *
     * @param businesses business list
     * @param titles     the title of the list
     */
    public final void showBusinesses(List<Business> businesses, String titles) {
        // Replaces any earlier data with a single page. The map pins below index by startPosition,
        // so this requires startPosition to be 0.
        this.businessLists = new ArrayList<List<Business>>();
        this.titles = new ArrayList<String>();
        this.titles.add(titles);
        businessLists.add(businesses);
        refreshList();
        ComboListFragment<Business> listFragment = getCurrentListFragment();
        setUpListFragment(listFragment);
        // Need to set the map markers
        getMapFragment().showItems
                (businessLists.get(startPosition), new BusinessPinFactory(getApplicationContext(), 0));
        stopLoading();
    }

    @Override
    public void setUpListFragment(ComboListFragment<Business> listFragment) {
        // The title is chosen by the fragment's page index, so titles needs one entry per page.
        if (titles != null && titles.size() > 0) {
            String title = titles.get(listFragment.pageIndex);
            View sectionView = listFragment.headerView;
            if (sectionView != null) {
                ((TextView) sectionView.findViewById(R.id.title)).setText(title);
            }
        }
        // The fragment is marked ready before refresh; an IllegalStateException from refresh is
        // swallowed.
        listFragment.ready = true;
        try {
            listFragment.refresh();
        } catch (IllegalStateException e) {
            // ignored
        }
    }

    @Override
    public void onItemViewed(Business viewedItem) {
        // Opens the business page, tagged with the NearbyMore source.
        startActivity(BizPageIntents.getInstance().createIntent(this, viewedItem.id, bizSource));
    }

    @Override
    public void onItemSelected(final Business currentBusiness) {
    }

    @Override
    public void updateListScroll(int pagePosition) {
        // Syncs the current page with the map's expanded state, then redraws the pins for the page
        // now shown.
        ComboListFragment<Business> listFragment = getCurrentListFragment();
        if (listFragment != null) {
            if (mapExpanded) {
                listFragment.onMapExpanded();
            } else {
                listFragment.onMapCollapsed();
            }
        }
        getMapFragment().showItems
                (businessLists.get(pagePosition), new BusinessPinFactory(this, 0));
    }

    public final void fetchBusinesses() {
        showLoading();
        subscribe(((DataRepository) AppData.getInstance().getDataRepository()).getRowBusinesses(),
                new RowBusinessesObserver(this));
    }

    @Override
    public void bindListItem(ComboListFragment<Business> listFragment, Object item) {
        // Items that are not a Business are ignored; a Business opens its business page with the
        // NearbyMore source.
        if (item instanceof Business) {
            Business viewedItem = (Business) item;
            startActivity(BizPageIntents.getInstance().createIntent(this, viewedItem.id,
                    bizSource));
        }
    }
}
