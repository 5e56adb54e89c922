/*
 * Shows pages of guide businesses in a pager, with the map showing markers for the selected page.
 * The businesses come one of three ways: lists passed in the intent, a by-id request when business
 * ids are passed, or a guide fetched from the data repository when neither lists nor ids exist but
 * a header does. Intent extras are read before the base class's onCreate so these fields are
 * already set when it runs. The by-id request is frozen in onPause and thawed in onResume under
 * the key "businesses", and its callback replaces the page lists with the single result page.
 */
package com.dalrolio.android.ui.activities.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.apierrors.ApiError;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizbase.BasicBusiness;
import com.dalrolio.android.bizpageintents.BizPageRouter;
import com.dalrolio.android.guidelist.GuideBusinessesObserver;
import com.dalrolio.android.guidelist.RetryClickListener;
import org.koin.java.KoinJavaComponent;
import kotlin.Lazy;
import com.dalrolio.android.mapitems.MapItem;
import com.dalrolio.android.mapmarkers.BusinessMarkerProvider;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.bizpage.enums.BizSource;
import com.dalrolio.android.model.bizpage.network.Business;
import com.dalrolio.android.network.BusinessesRequest;
import com.dalrolio.android.networking.NetworkRequest;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.search.shared.BusinessAdapter;
import com.dalrolio.android.uiutil.ItemListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Displays lists of guide businesses on a map and in paged lists.
 */
public class ActivityBusinessListCombo extends ComboMapListActivity {

    public String guideItemHeader;
    public String[] businessIds;
    public ArrayList<List<Business>> businessLists;
    public ArrayList<String> titles;
    public int startPosition;
    public BusinessesRequest businessRequest;
    /**
     * A lazily injected scheduler provider whose subscribe and observe schedulers are used for the
     * guide fetch.
     */
    public Lazy<SchedulerProvider> businessRepo = KoinJavaComponent.inject(SchedulerProvider.class);

    /**
     * Passed as the source on every business page intent opened from here.
     */
    public static final BizSource SOURCE = BizSource.Guide;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the page lists, titles and start position are in place
        // when the base setup runs.
        businessLists = (ArrayList<List<Business>>) getIntent().getSerializableExtra("business_list");
        titles = (ArrayList<String>) getIntent().getSerializableExtra("titles");
        startPosition = getIntent().getIntExtra("start_position", 0);
        businessIds = getIntent().getStringArrayExtra("business_ids");
        guideItemHeader = getIntent().getStringExtra("guide_item_header");
        super.onCreate(savedInstanceState);
        // Business ids win over everything else; the guide is fetched only when there are no ids,
        // no lists and a header is present, and otherwise the intent lists are shown without
        // loading.
        if (businessIds != null) {
            // With velocity 5000 the panel slides at 5 px per ms, so a 1000 px distance takes 200
            // ms.
            animationLayout.slideOpen(5000f);
            loadingView.setVisibility(View.VISIBLE);
            businessRequest = new BusinessesRequest(businessIds, responseCallback);
            businessRequest.execute();
        } else if (businessLists == null && guideItemHeader != null) {
            animationLayout.slideOpen(5000f);
            loadingView.setVisibility(View.VISIBLE);
            // The guide result is handled by GuideBusinessesObserver, which receives this
            // activity.
            subscribe(AppData.getInstance().getDataRepository().getGuide(null)
                            .subscribeOn(businessRepo.getValue().subscribeScheduler)
                            .observeOn(businessRepo.getValue().observeScheduler),
                    new GuideBusinessesObserver(this));
        }
    }

    @Override
    public int getBusinessListCount() {
        // Zero while no lists have arrived, so no pages exist before a load completes.
        return businessLists != null ? businessLists.size() : 0;
    }

    @Override
    public ItemListAdapter<Business> createAdapter(int index) {
        // Every page gets the same display features.
        BusinessAdapter businessAdapter = new BusinessAdapter<>(this, null);
        businessAdapter.displayFeatures.addAll(Arrays.asList(
                BusinessAdapter.DisplayFeature.ALTERNATE_NAMES,
                BusinessAdapter.DisplayFeature.RATING,
                BusinessAdapter.DisplayFeature.BOOKMARK,
                BusinessAdapter.DisplayFeature.CATEGORY,
                BusinessAdapter.DisplayFeature.PRICE,
                BusinessAdapter.DisplayFeature.NUMBERED,
                BusinessAdapter.DisplayFeature.ADDRESS,
                BusinessAdapter.DisplayFeature.DISTANCE));
        // Pages created before any list arrives start empty; otherwise index must be a valid page.
        if (businessLists != null && businessLists.size() > 0) {
            businessAdapter.setBusinesses(businessLists.get(index));
        }
        return businessAdapter;
    }

    @Override
    public void onAdapterItemClick(BusinessListPage holder, Object item) {
        if (item instanceof Business) {
            Business businessItem = (Business) item;
            startActivity(BizPageRouter.instance().businessIntent(this, businessItem.id, SOURCE));
        }
    }

    @Override
    public void reloadBusinesses() {
        // Markers always come from the page at startPosition.
        mapFragment.showBusinesses(businessLists.get(startPosition), new BusinessMarkerProvider<>(this, 0));
    }

    @Override
    public void openBusiness(MapItem object) {
        // Map items here are expected to be Business objects; any other type fails the cast.
        BasicBusiness businessItem = (Business) object;
        startActivity(BizPageRouter.instance().businessIntent(this, businessItem.id, SOURCE));
    }

    @Override
    public void onItemSelected(MapItem item) {
        Business business = (Business) item;
    }

    @Override
    public void onListRefreshed() {
        // Jumps straight to the start page without a smooth scroll.
        pager.setCurrentItem(startPosition, false);
    }

    @Override
    public void onPageSelected(int position) {
        BusinessListPage<Business> holder = getCurrentPage();
        if (holder != null) {
            // Update viewholder visibility
            if (isListShown) {
                holder.onListShown();
            } else {
                holder.onListHidden();
            }
        }
        // The map follows the pager, showing markers for the newly selected page.
        mapFragment.showBusinesses(businessLists.get(position), new BusinessMarkerProvider<>(this, 0));
    }

    public NetworkRequest.ResponseCallback<List<Business>> responseCallback = new NetworkRequest.ResponseCallback<List<Business>>() {
        @Override
        public void onSuccess(NetworkRequest request, List<Business> businessItems) {
            // A request by ids always yields a single page, so startPosition is reset to 0 for
            // the get below.
            startPosition = 0;
            // The result becomes the only page; notifyPagesChanged runs before the map update so
            // the pager matches the new list.
            businessLists = new ArrayList<>();
            businessLists.add(businessItems);
            notifyPagesChanged();
            mapFragment.showBusinesses(businessLists.get(startPosition),
                    new BusinessMarkerProvider<>(getApplicationContext(), 0));
            stopLoading();
        }

        @Override
        public void onError(NetworkRequest request, ApiError error) {
            // Shows the generic error panel with a retry action and stops loading.
            ActivityBusinessListCombo.this.showLoadError(ActivityBusinessListCombo.this);
        }
    };

    @Override
    public void bindPageTitle(BusinessListPage holder) {
        if (titles != null && titles.size() > 0) {
            String title = titles.get(holder.position);
            if (holder.contentView != null) {
                ((TextView) holder.contentView.findViewById(R.id.title)).setText(title);
            }
        }
        // The refresh flag is set before refresh; an IllegalStateException from refresh is
        // swallowed so binding a title cannot crash the activity.
        holder.refreshRequested = true;
        try {
            holder.refresh();
        } catch (IllegalStateException ise) {
            // Ignored.
        }
    }

    public static void showLoadError(ActivityBusinessListCombo activity) {
        // The retry listener gets this activity, and the error panel is given a white background
        // before loading stops.
        activity.populateError(ErrorType.GENERIC_ERROR, new RetryClickListener(activity));
        activity.getErrorPanel().setBackgroundResource(R.color.white_interface);
        activity.stopLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the by-id request under the same key used by freezeRequest in onPause.
        thawRequest("businesses", businessRequest, responseCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        freezeRequest("businesses", businessRequest);
    }
}
