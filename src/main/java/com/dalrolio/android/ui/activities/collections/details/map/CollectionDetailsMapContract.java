package com.dalrolio.android.ui.activities.collections.details.map;

import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.collections.app.CollectionItem;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;
import java.util.List;

/** The businesses of a collection as markers on a map; a tapped marker opens its business. */
public interface CollectionDetailsMapContract {

    interface CollectionDetailsMapView {
        void setCollectionItems(List<CollectionItem> items);

        void openBusiness(String businessId);

        void showError(ErrorType type);

        void retry();
    }

    interface CollectionDetailsMapPresenter extends BasePresenter {
        void onCreate();

        void updateBusinessesInCollection(ArrayList<String> businessIds);

        void retry();

        void onBusinessClicked(YelpBusiness business);
    }
}
