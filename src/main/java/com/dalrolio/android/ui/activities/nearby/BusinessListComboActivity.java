package com.dalrolio.android.ui.activities.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.BusinessListRequest;
import com.dalrolio.android.subscribers.RequestSubscriber;
import com.dalrolio.android.model.network.DiscoverComponent;
import com.dalrolio.android.model.network.DiscoverResponse;
import com.dalrolio.android.model.network.NearbyRow;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.SerializableListItem;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.enums.BizSource;
import com.dalrolio.android.ui.activities.guide.GuideResponseParser;
import com.dalrolio.android.ui.map.BusinessMapPinFactory;
import com.dalrolio.android.ui.map.MapDataSource;
import com.dalrolio.android.ui.map.MapDataSourceImpl;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;
import com.dalrolio.android.ui.util.ItemAdapter;
import com.dalrolio.android.model.arch.enums.ErrorType;

import java.util.ArrayList;
import java.util.List;

/** A {@link ComboMapListActivity} that allows a user to view a list of results in a list or a map.
 * The static methods in this class can display rows of Nearby cards, show a list of Businesses,
 * or display a list of discover Businesses of a front-end item segment header.  */
public class BusinessListComboActivity extends ComboMapListActivity {

    private static final BizSource bizSource = BizSource.NearbyMore;

    protected ArrayList<List<YelpBusiness>> businessPages;

    // used when loading from the nearby rows or the discover response
    private int rowPosition;
    private String guideItemHeader;

    // used when loading from Business IDs and/or titles passed in the Intent
    private String[] businessIds;
    private ArrayList<String> titles;
    private int startPosition;
    private BusinessListRequest businessRequest;

    @Override
    public void onMapItemSelected(SerializableListItem item) {
        BusinessListComboActivity.this.onBusinessSelectedQuietly((YelpBusiness) item);
    }

    @Override
    public void onMapItemOpened(SerializableListItem item) {
        openBusinessPage((YelpBusiness) item);
    }

    // We use the row position to find the correct list of businesses in loadRowBusinesses().
    public static Intent createRowIntent(Context context, int rowPosition) {
        return new Intent(context, BusinessListComboActivity.class)
            .putExtra("row_position", rowPosition);
    }

    // We use the headerString to search for a section in the DiscoverResponse.
    public static Intent createGuideHeaderIntent(Context context, String sectionString) {
        return new Intent(context, BusinessListComboActivity.class)
            .putExtra("guide_item_header", sectionString);
    }

    /**
     * Creates an Intent for a BusinessListComboActivity showing the businesses with the given IDs.
     * When the activity is initially displayed, the businesses at `startPosition` will be displayed.
     *
     * @param titles Section headers
     * @param startPosition Index of the page of businesses shown first
     */
    public static Intent createBusinessListIntent(Context context, String[] businessIds, ArrayList<String> titles,
                                                  int startPosition) {
        return new Intent(context, BusinessListComboActivity.class)
            .putStringArrayListExtra("titles", titles)
            .putExtra("business_ids", businessIds)
            .putExtra("start_position", startPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, because the base class may call back into
        // getItemCount, createAdapter or setUpFragment while it sets up.
        businessPages = (ArrayList<List<YelpBusiness>>) getIntent().getSerializableExtra("business_list");
        titles = (ArrayList<String>) getIntent().getSerializableExtra("titles");
        startPosition = getIntent().getIntExtra("start_position", 0);
        businessIds = getIntent().getStringArrayExtra("business_ids");
        // -1 marks "no row position given", and the later checks test for values above -1.
        rowPosition = getIntent().getIntExtra("row_position", -1);
        guideItemHeader = getIntent().getStringExtra("guide_item_header");

        super.onCreate(savedInstanceState);

        // Precedence is business IDs first, then a supplied business list, then a row position,
        // then a guide header. When none of these is present, nothing loads.
        if (businessIds != null) {
            showLoading();
            businessRequest = new BusinessListRequest(businessIds, businessRequestListener);
            businessRequest.executeRequest();
        } else if (businessPages == null) {
            if (rowPosition > -1) {
                loadRowBusinesses();
            } else if (guideItemHeader != null) {
                loadGuideBusinesses();
            }
        }
    }

    @Override
    public void onListItemClick(ComboListFragment parent, Object item) {
        if (item instanceof YelpBusiness) {
            startActivity(BusinessIntentFactory.createIntent(this, ((YelpBusiness) item).getId(),
                          bizSource));
        }
    }

    /** Moves to the next screen (the Business Page).
     * @param business The {@link YelpBusiness} to open. */
    public void openBusinessPage(YelpBusiness business) {
        startActivity(BusinessIntentFactory.createIntent(this, business.getId(),
                      bizSource));
    }

    /** Called when a business is selected without opening its page. Override
     * to do any work you want to do.
     *
     * @param business The selected {@link YelpBusiness}. */
    public void onBusinessSelectedQuietly(YelpBusiness business) {
        // override me
    }

    @Override
    public MapDataSource<YelpBusiness> createMapDataSource() {
        return new MapDataSourceImpl<>(this);
    }

    @Override
    public void setUpFragment(ComboListFragment parent) {
        if (titles != null && titles.size() > 0) {
            // This assumes one title per page; a fragment position past the end of titles would
            // throw.
            parent.setHeaderTitle(titles.get(parent.getListPosition()));
        }
        parent.setReady(true);
    }

    @Override
    public void initializeMap() {
        // show the businesses of the start position on the map
        getMapFragment().displayItems(businessPages.get(startPosition), new BusinessMapPinFactory(this, 0));
    }

    @Override
    protected ItemAdapter<YelpBusiness> createAdapter(int areaIndex) {
        BusinessAdapter<YelpBusiness> adapter = new BusinessAdapter<YelpBusiness>(this);
        adapter.setDisplayFeatures(
            BusinessAdapter.DisplayFeature.ALTERNATE_NAMES,
            BusinessAdapter.DisplayFeature.RATING,
            BusinessAdapter.DisplayFeature.BOOKMARK,
            BusinessAdapter.DisplayFeature.CATEGORY,
            BusinessAdapter.DisplayFeature.PRICE,
            BusinessAdapter.DisplayFeature.NUMBERED,
            BusinessAdapter.DisplayFeature.ADDRESS,
            BusinessAdapter.DisplayFeature.DISTANCE);
        // While the data is still loading, the adapter starts empty and is filled after
        // notifyPagesChanged.
        if (businessPages != null && businessPages.size() > 0) {
            adapter.setItems(businessPages.get(areaIndex));
        }
        return adapter;
    }

    private ApiRequest.ApiRequestListener<List<YelpBusiness>> businessRequestListener
        = new ApiRequest.ApiRequestListener<List<YelpBusiness>>() {
        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            showLoadError();
        }

        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, List<YelpBusiness> response) {
            // All requested businesses go onto a single page, so the map shows that first page.
            ArrayList<List<YelpBusiness>> allBusinesses = new ArrayList<>();
            allBusinesses.add(response);
            businessPages = allBusinesses;

            notifyPagesChanged();
            BusinessListComboActivity.this.
                getMapFragment().displayItems(BusinessListComboActivity.this.businessPages.get(0),
                           new BusinessMapPinFactory(getApplicationContext(), 0));
            hideLoading();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The request is keyed as "businesses" so that it is frozen in onPause and thawed here,
        // and its listener survives the pause.
        thawRequest("businesses", businessRequest, businessRequestListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        freezeRequest("businesses", businessRequest);
    }

    @Override
    protected int getItemCount() {
        // Reports zero pages until a load finishes.
        return businessPages != null ? businessPages.size() : 0;
    }

    @Override
    public boolean hasData() {
        return businessPages != null;
    }

    @Override
    protected void showBusinessAt(int areaIndex) {
        super.showBusinessAt(areaIndex);
        getMapFragment().displayItems(businessPages.get(areaIndex), new BusinessMapPinFactory(this, 0));
    }

    @Override
    public void scrollToStartPosition() {
        getPager().setCurrentItem(startPosition, false);
    }

    private void loadRowBusinesses() {
        showLoading();
        subscribe(AppData.getInstance().getDataRepository().getNearbyRows(), new RequestSubscriber<List<NearbyRow>>() {
            @Override
            public void onNext(List<NearbyRow> nearbyRows) {
                // This throws if the cached rows are fewer than rowPosition + 1.
                NearbyRow relevantRow = nearbyRows.get(rowPosition);
                showBusinesses(relevantRow.getBusinesses(), relevantRow.getTitle());
            }

            @Override
            public void onError(Throwable e) {
                showLoadError();
            }
        });
    }

    private void loadGuideBusinesses() {
        showLoading();
        subscribe(AppData.getInstance().getDataRepository().getDiscoverResponse(null), new RequestSubscriber<DiscoverResponse>() {
            @Override
            public void onNext(DiscoverResponse discoverResponse) {
                // The component is used without a null check, so this relies on findComponent
                // finding a section matching guideItemHeader.
                DiscoverComponent responseComponent = GuideResponseParser.findComponent(discoverResponse,
                        guideItemHeader);

                showBusinesses(responseComponent.getBusinesses(),
                        responseComponent.getHeader().getTitle());
            }

            @Override
            public void onError(Throwable e) {
                showLoadError();
            }
        });
    }

    private void showBusinesses(List<YelpBusiness> businesses, String title) {
        // The lists are replaced rather than appended to, so a retry leaves exactly one page and
        // one title.
        businessPages = new ArrayList<>();
        titles = new ArrayList<>();

        titles.add(title);
        businessPages.add(businesses);

        notifyPagesChanged();
        setUpFragment(getCurrentFragment());
        // Only one page exists here, so this works only when startPosition is 0. That is the
        // default for row and guide intents, which do not set it.
        getMapFragment().displayItems(businessPages.get(startPosition), new BusinessMapPinFactory(getApplicationContext(), 0));
        hideLoading();
    }

    private void showLoadError() {
        populateError(ErrorType.GENERIC_ERROR, new PanelError.PanelErrorListener() {
            @Override
            public void onRetry() {
                clearError();
                // Retry repeats the business-ID request when IDs were given, reloads the guide
                // when there is no row position and a header is present, and otherwise reloads rows.
                if (businessIds != null) {
                    showLoading();
                    businessRequest = new BusinessListRequest(businessIds, businessRequestListener);
                    businessRequest.executeRequest();
                } else if (rowPosition <= -1 && guideItemHeader != null) {
                    loadGuideBusinesses();
                } else {
                    loadRowBusinesses();
                }
            }
        });
        getErrorPanel().setBackgroundResource(R.color.white_interface);
        hideLoading();
    }
}
