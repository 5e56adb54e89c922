package com.dalrolio.android.ui.activities.nearby;

import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.components.HeaderComponent;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.mvp.BasePresenter;

/**
 * The nearby screen: the presenter loads what is nearby and decides what the view shows; the view
 * shows it as a list of components under the search bar.
 */
public interface NearbyContract {

    interface NearbyView {
        void showSearchBar(SearchBarContract.SearchHintData hintData);

        void showLoading();

        void hideLoading();

        void addComponent(NearbyComponent component);

        void replaceComponent(NearbyComponent oldComponent, NearbyComponent newComponent);

        void clearComponents();

        void addStickyHeader(HeaderComponent header);

        void removeStickyHeader(HeaderComponent header);

        void showError(ErrorType errorType);

        void hideError();

        void requestPermission(PermissionGroup permissionGroup);

        void resetSearchBar();

        void openSearch();

        void openNavigationDrawer();
    }

    interface NearbyPresenter extends BasePresenter {
        void start();

        void onRefresh();

        void onRetryClicked(ErrorType errorType);

        void onTouchAction(int action);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
