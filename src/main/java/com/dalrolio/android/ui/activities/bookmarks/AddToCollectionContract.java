package com.dalrolio.android.ui.activities.bookmarks;

import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.Collection;

import java.util.List;

/**
 * The add-to-collection dialog: it lists the user's collections, saves the business to the one
 * tapped (or takes it out when it is there already) and creates a new collection for it.
 */
public interface AddToCollectionContract {

    interface AddToCollectionView {

        interface CollectionChangeListener {
            void onAddedToCollection(Collection collection);

            void onRemovedFromCollection(Collection collection);
        }

        void showCollections(List<Collection> collections);

        void setCollectionsViewAdded(List<String> collectionsViewAdded);

        void setSavedBusinessToDefaultCollection(Boolean savedBusinessToDefaultCollection);

        void showContent();

        void showLoading();

        void hideLoading();

        void showError(ErrorType errorType);

        void showDialogContent();

        void hideDialogContent();

        void closeDialog();

        void showNewCollectionDialog();

        void dismissNewCollectionDialog();

        void showProgress();

        void hideProgress();

        void showSaveFailedToast();

        void notifyAddedToCollection(Collection collection);

        void notifyRemovedFromCollection(Collection collection);
    }

    interface Presenter {
        void initialize();

        void onViewReady();

        void resume();

        void pause();

        void onDialogCancelled();

        String getSource();

        void onNewCollectionClicked();

        void onNewCollectionDialogDismissed();

        void onCollectionCreated(String name, boolean isPublic);

        void onCollectionSelected(Collection collection);

        void onRetry();
    }
}
