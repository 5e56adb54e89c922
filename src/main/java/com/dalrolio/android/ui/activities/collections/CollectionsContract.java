package com.dalrolio.android.ui.activities.collections;

import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.collections.app.CollectionsParams;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.mvp.BasePresenter;

/**
 * The user's collections screen: a list of components (plugins) the presenter fills with the
 * user's collections, a menu action that creates one, pull to reload.
 */
public interface CollectionsContract {

    interface CollectionsView {
        void showNewCollectionDialog();

        void openCollectionDetails(Collection collection);

        void addPlugin(Component component);

        void removePlugin(Component component);

        boolean hasPlugin(Component component);

        void setBottomNavVisible(boolean visible);

        void hideRefreshing();

        /** A failure's message; an empty one shows the generic error. */
        void showSnackbar(String message);

        void showBottomSheet();

        void startLocationSettingsForResult();

        void startLocationSettings();

        void openAlternateScreen();

        /** Tells the presenter which location error to show (permission missing or location off). */
        void reportLocationError();

        void requestPermission(PermissionGroup permissionGroup);

        void retryLoad();
    }

    interface CollectionsPresenter extends BasePresenter {
        void onCreate();

        void onResume();

        void onRefresh();

        void onRetry();

        CollectionsParams getParams();

        /** The params changed (a new intent): the list loads again. */
        void onParamsChanged();

        void onOptionsItemClicked();

        /** The user typed a name in the new-collection dialog and saved. */
        void onCreateCollection(String name, boolean isPublic);

        void onCollectionDeleted(Collection collection);

        void onCollectionEdited(Collection collection);

        void showError(ErrorType errorType);

        void onLocationSettingsResult();

        void onLocationPermissionGranted();

        void onLocationPermissionDenied();
    }
}
