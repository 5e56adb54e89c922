package com.dalrolio.android.ui.activities.platform.foodtab;

import com.dalrolio.android.components.HeaderComponent;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.ui.panels.businesssearch.SearchBusinessAdapter;

/** The food tab's screen and presenter. */
public interface FoodTabContract {

    interface View2 {
        void setHeaderHidden(boolean isHidden);

        void setAddressText(String addressText);

        void stopRefreshing();

        SearchBusinessAdapter<BusinessSearchResult> createBusinessList(boolean isArranged);

        void updateTabResults(int tabNumber, HeaderComponent headerComponent);

        void openBusinessPage(String businessId, String searchRequestId);
    }

    interface Presenter extends BasePresenter {
        void start();

        void onTabSelected(int tabNumber);

        void onRefresh();

        void onAddressChanged();

        void onBusinessClicked(BusinessSearchResult result);
    }
}
