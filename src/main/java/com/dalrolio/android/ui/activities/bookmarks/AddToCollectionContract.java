package com.dalrolio.android.ui.activities.bookmarks;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.AddToCollectionViewModel;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.serializable.BookmarkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-to-collection dialog: it lists the user's collections, saves the business to the one
 * tapped (or takes it out when it is there already) and creates a new collection for it. And the
 * picker of bookmarks to add to a collection (ActivityAddToCollection).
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

    /** The picker of bookmarks: it lists the user's bookmarks and hands back those picked. */
    interface BookmarkPickerView {
        void showBookmarks(List<BookmarkItem> bookmarkItems);

        void showSuggestions(List<String> suggestions);

        void showUnsavedChangesDialog();

        void finishWithResult(ArrayList<String> bookmarkIds);

        void enableLoading();

        void disableLoading();

        void populateError(ErrorType errorType);

        void clearError();

        void finish();
    }

    interface AddToCollectionPresenter extends BasePresenter {
        void start();

        void loadMore();

        void onSearchFocused();

        void search(String query);

        void onSortReset();

        void onSortTypeSelected(BookmarksSortType sortType);

        void onBookmarkClicked(BookmarkItem bookmark);

        void onDoneClicked();

        void onBackPressed();
    }

    /** Opens the picker of bookmarks, without those of the businesses a collection holds already. */
    final class BookmarkCollectionIntents {
        private BookmarkCollectionIntents() {
        }

        public static Intent createIntent(Context context, ArrayList<String> excludedBookmarkIds) {
            return new Intent(context, ActivityAddToCollection.class)
                    .putStringArrayListExtra("excluded_bookmark_ids", excludedBookmarkIds);
        }

        /** The sort is the one last picked for the bookmarks (kept in the settings). */
        public static AddToCollectionViewModel getModel(Intent intent) {
            ArrayList<String> excluded = intent.getStringArrayListExtra("excluded_bookmark_ids");
            return new AddToCollectionViewModel(
                    BookmarksSortType.values()[AppData.instance().settings().getBookmarksSortType()],
                    excluded != null ? excluded : new ArrayList<String>());
        }
    }
}
