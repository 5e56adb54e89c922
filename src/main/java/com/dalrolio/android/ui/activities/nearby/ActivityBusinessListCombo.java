/*
 * Shows one or more business lists beside a map, with one list page per entry in businessLists.
 * Intent extras choose the source: an id list fetched by BusinessesRequest, a serialized list
 * passed in, a business row picked by index, or a guide component matched by header. onCreate
 * reads the extras before calling super and then starts the chosen load, which shows a
 * placeholder. On success the fields are replaced, the lists are refreshed and the current list is
 * put on the map; on failure a generic error offers a retry of the same path. Tapping a business
 * opens its business page with the NearbyMore source.
 */
package com.dalrolio.android.ui.activities.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.listable.Listable;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.BusinessRow;
import com.dalrolio.android.model.network.DiscoverComponent;
import com.dalrolio.android.model.network.GuideResponse;
import com.dalrolio.android.network.BusinessesRequest;
import com.dalrolio.android.data.DataSubscriber;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.businesspage.BizSource;
import com.dalrolio.android.ui.activities.businesspage.BusinessPageIntents;
import com.dalrolio.android.ui.activities.guide.GuideUtils;
import com.dalrolio.android.ui.activities.support.Launcher;
import com.dalrolio.android.ui.map.DefaultMapPresenter;
import com.dalrolio.android.ui.map.MapMarkerFactory;
import com.dalrolio.android.ui.map.MapPresenter;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter.DisplayFeature;
import com.dalrolio.android.ui.util.ActionHandler;

import java.util.ArrayList;
import java.util.List;

public class ActivityBusinessListCombo extends ComboMapListActivity {

    /**
     * Each inner list is one page; titles is indexed by the same list position.
     */
    protected ArrayList<List<YelpBusiness>> businessLists;
    private ArrayList<String> titles;
    /**
     * Index of the page shown first and placed on the map.
     */
    private int startPosition;
    private String[] businessIds;
    private BusinessesRequest businessRequest;
    /**
     * -1 means the screen was not opened for a business row.
     */
    private int rowPosition;
    private String guideItemHeader;

    private static final BizSource source = BizSource.NearbyMore;

    /**
     * Builds a launch for one business row; onCreate reads the index back as rowPosition.
     */
    public static Launcher.IntentLaunch buildForRow(int row) {
        Intent intent = new Intent().putExtra("row_position", row);
        return new Launcher.IntentLaunch(ActivityBusinessListCombo.class, intent);
    }

    public static Intent createGuideItemIntent(Context context, String itemHeader) {
        return new Intent(context, ActivityBusinessListCombo.class).
                putExtra("guide_item_header", itemHeader);
    }

    public static Intent createBusinessListIntent(Context context, String[] businessIds,
                                                  ArrayList<String> titles, int initialPosition) {
        return new Intent(context, ActivityBusinessListCombo.class)
                .putStringArrayListExtra("titles", titles)
                .putExtra("business_ids", businessIds)
                .putExtra("start_position", initialPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are set before the base class's
        // setup runs.
        businessLists = (ArrayList<List<YelpBusiness>>) getIntent().getSerializableExtra("business_list");
        titles = (ArrayList<String>) getIntent().getSerializableExtra("titles");
        startPosition = getIntent().getIntExtra("start_position", 0);
        businessIds = getIntent().getStringArrayExtra("business_ids");
        rowPosition = getIntent().getIntExtra("row_position", -1);
        guideItemHeader = getIntent().getStringExtra("guide_item_header");

        super.onCreate(savedInstanceState);

        // Order of precedence: ids are fetched first, then a passed-in list is used as is, then a
        // row index, then a guide header. For example, an intent with business_ids and
        // row_position 2 only fetches by ids; if no extra is present, nothing is loaded.
        if (businessIds != null) {
            loadBusinessRowsPlaceholder();
            // The request is kept in a field so onPause and onResume can freeze and thaw it.
            businessRequest = new BusinessesRequest(businessIds, requestListener);
            businessRequest.executeRequest(new Void[0]);
        } else if (businessLists == null) {
            if (rowPosition > -1) {
                loadBusinessRow();
            } else if (guideItemHeader != null) {
                loadGuideRows();
            }
        }
    }

    @Override
    public void onItemPrimaryAction(Listable item) {
        openBusiness((YelpBusiness) item);
    }

    /**
     * Invoked when the user clicks the secondary action for an item.
     *
     * @param item Item upon which the action was initiated.
     */
    @Override
    public void onItemSecondaryAction(Listable item) {
        onBusinessSelected((YelpBusiness) item);
    }

    @Override
    public void onFragmentItemClicked(ComboListFragment fragment, Object item) {
        if (item instanceof YelpBusiness) {
            YelpBusiness business = (YelpBusiness) item;
            startActivity(BusinessPageIntents.createIntent(this, business.getId(), source));
        }
    }

    public void openBusiness(YelpBusiness business) {
        startActivity(BusinessPageIntents.createIntent(this, business.getId(), source));
    }

    /**
     * Empty hook, so the secondary item action does nothing unless a subclass overrides it.
     */
    public void onBusinessSelected(YelpBusiness business) {}

    @Override
    public MapPresenter<YelpBusiness> createMapPresenter() {
        return new DefaultMapPresenter<YelpBusiness>(this);
    }

    @Override
    public void setupFragment(ComboListFragment fragment) {
        // The title is chosen by the fragment's list position, so titles must have an entry for
        // every position; the fragment is marked completed either way.
        if (titles != null && titles.size() > 0) {
            fragment.setTitle(titles.get(fragment.getListPosition()));
        }
        fragment.setCompleted(true);
    }

    @Override
    public void refreshMap() {
        // Reads businessLists directly, so it only works once a list has been set.
        getMapController().showItems(businessLists.get(startPosition),
                new MapMarkerFactory(this, 0));
    }

    @Override
    protected ActionHandler<YelpBusiness> createAdapter(int listPosition) {
        BusinessAdapter adapter = new BusinessAdapter<YelpBusiness>(this);
        adapter.setDisplayFeatures(DisplayFeature.ALTERNATE_NAMES,
                DisplayFeature.RATING,
                DisplayFeature.BOOKMARK,
                DisplayFeature.CATEGORY,
                DisplayFeature.PRICE,
                DisplayFeature.NUMBERED,
                DisplayFeature.ADDRESS,
                DisplayFeature.DISTANCE);

        // Before any load finishes, the adapter starts empty; refreshLists later fills it from the
        // new lists.
        if (businessLists != null && businessLists.size() > 0) adapter.setItems(businessLists.get(listPosition));

        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same "businesses" key and listener used in onPause let a request still running carry
        // on across pause and resume.
        thawRequest("businesses", businessRequest, requestListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        freezeRequest("businesses", businessRequest);
    }

    @Override
    protected int getListSize() {
        return businessLists != null ? businessLists.size() : 0;
    }

    @Override
    public boolean hasResults() {
        // True once businessLists is set, even if it holds no pages.
        return businessLists != null;
    }

    @Override
    protected void onRowSelected(int position) {
        super.onRowSelected(position);
        // The map follows the selected page and shows that page's businesses.
        getMapController().showItems(businessLists.get(position), new MapMarkerFactory(this, 0));
    }

    @Override
    public void scrollToStartPosition() {
        getListContainer().selectPosition(startPosition, false);
    }

    private void loadBusinessRow() {
        loadBusinessRowsPlaceholder();
        subscribe(AppData.instance().getDataRepository().getBusinessRows(), new DataSubscriber<List<BusinessRow>>() {
            @Override
            public void onFailure(Throwable error) {
                showError();
            }

            @Override
            public void onResult(List<BusinessRow> businessRows) {
                // rowPosition indexes the returned rows; rowPosition 2 shows the third row's
                // businesses under that row's title.
                BusinessRow row = businessRows.get(rowPosition);
                showBusinessList(row.getBusinesses(), row.getTitle());
            }
        });
    }

    private void loadGuideRows() {
        loadBusinessRowsPlaceholder();
        subscribe(AppData.instance().getDataRepository().getGuide(null), new DataSubscriber<GuideResponse>() {
            @Override
            public void onFailure(Throwable error) {
                showError();
            }

            @Override
            public void onResult(GuideResponse guide) {
                DiscoverComponent component;
                // The component whose header matches guideItemHeader supplies both the businesses
                // and the page title.
                component = GuideUtils.findComponent(guide, guideItemHeader);
                showBusinessList(component.getBusinesses(), component.getHeader().getTitle());
            }
        });
    }

    private void showBusinessList(List<YelpBusiness> businesses, String header) {
        // Replaces both fields with one entry each, so index 0 is the only page. The map call
        // below relies on startPosition being 0, its default when no start_position extra is
        // given.
        businessLists = new ArrayList<List<YelpBusiness>>();
        titles = new ArrayList<String>();
        titles.add(header);
        businessLists.add(businesses);

        refreshLists();
        // Runs setupFragment again so the new title reaches the visible fragment.
        setupFragment(getCurrentFragment());
        getMapController().showItems(businessLists.get(startPosition),
                new MapMarkerFactory(getApplicationContext(), 0));
        finishLoading();
    }

    /**
     * Shows a generic error on a white background and ends the loading state so the placeholder
     * does not stay up.
     */
    private void showError() {
        populateError(ErrorType.GENERIC_ERROR, new ErrorPanel.ErrorPanelListener() {
            @Override
            public void onErrorAction() {
                // Retry reloads through the same load path that was used at creation.
                clearError();
                if (businessIds != null) {
                    loadBusinessRowsPlaceholder();
                    // The new request replaces the field, so pause and resume track the retry and
                    // not the failed attempt.
                    businessRequest = new BusinessesRequest(businessIds, requestListener);
                    businessRequest.executeRequest(new Void[0]);
                } else if (rowPosition > -1) {
                    loadBusinessRow();
                } else if (guideItemHeader != null) {
                    loadGuideRows();
                }
            }
        });
        getErrorPanel().setBackgroundResource(R.color.white_interface);
        finishLoading();
    }

    private ApiRequest.Callback<List<YelpBusiness>> requestListener = new ApiRequest.Callback<List<YelpBusiness>>() {
        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            showError();
        }

        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, List<YelpBusiness> businesses) {
            // The fetched businesses become the only page. startPosition is reset to 0 because an
            // intent start_position of, say, 3 would point past this single page.
            ArrayList<List<YelpBusiness>> lists = new ArrayList<List<YelpBusiness>>();
            lists.add(businesses);
            businessLists = lists;
            startPosition = 0;
            refreshLists();
            getMapController().showItems(businessLists.get(startPosition),
                    new MapMarkerFactory(getApplicationContext(), 0));
            finishLoading();
        }
    };
}
