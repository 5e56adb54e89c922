package com.dalrolio.android.ui.activities.collections.details.list;

import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.collections.app.CollectionItem;
import com.dalrolio.android.model.collections.app.EditCollectionViewModel;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.CollectionDetailsViewModel;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The list of a collection's businesses under the collection's header (name, owner, note, count,
 * follow or join button), sorted as the user picks, loaded a page at a time.
 */
public interface CollectionDetailsListContract {

    interface View {
        void requestLocationPermission();

        void showLoginPrompt();

        void updateBusiness(YelpBusiness business);

        void clearError();

        void showErrorText();

        void hideErrorText();

        void showLoading();

        void hideLoading();

        void openUserProfile(String userId);

        void openBusiness(String businessId);

        void openCreateCollection();

        void shareCollection(Collection collection);

        void showError(ErrorType errorType);

        void showFailureSnackbar();

        void setContextMenuEnabled(boolean isMultiSelectEnabled);

        void updateItem(CollectionItem newItem, int position, Object payload);

        void setName(String name);

        void setDescription(String note);

        void hideDescription();

        void showEditCollectionDialog(EditCollectionViewModel collectionEdit);

        void showEditNoteDialog(int position);

        /** The items shown: totalItems of them inserted at offset, or all anew when totalItems is 0. */
        void setItems(List<CollectionItem> items, int offset, int totalItems);

        void setPhotoCount(int count);

        void setItemCount(int count);

        void showFollowingButton();

        void showFollowButton();

        void showJoinButton();

        void showMemberButton();

        void showConfirmationDialog();

        void notifyCollectionChanged(Collection collection);

        void showAddToCollectionDialog(CollectionItem collectionItem, int position);

        void hideItemCount();

        void hideDescriptionSection();

        void hideActionButton();

        void hideOwnerDetails();

        void showHeader(CollectionDetailsViewModel viewModel);

        void showClickableHeader(CollectionDetailsViewModel viewModel);

        void openCollections();
    }

    interface Presenter extends BasePresenter {
        void start();

        void refresh();

        void loadMore();

        void retry(ErrorType errorType);

        void onPermissionsResult(int requestCode, Map<PermissionGroup, Boolean> results);

        void onOwnerClicked();

        void onNameClicked();

        void onDescriptionClicked();

        void onCollectionBusinessesChanged(ArrayList<String> businessIds);

        void onCollectionEdited(EditCollectionViewModel collectionEdit);

        void onNoteEdited(int position, String note);

        void onFollowClicked();

        void onJoinClicked();

        void onMemberClicked();

        void onConfirmed();

        void onAddedToCollection(CollectionItem item, Collection collection, int position);

        void onRemovedFromCollection(CollectionItem item, Collection collection, int position);

        void onHeaderClicked();

        void onBusinessClicked(YelpBusiness business);

        void onNoteClicked(int position);

        void onBookmarkClicked(int position);

        void onSortInteraction();

        void onSortTypeSelected(BookmarksSortType sortType);
    }
}
