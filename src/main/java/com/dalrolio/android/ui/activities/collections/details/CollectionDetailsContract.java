package com.dalrolio.android.ui.activities.collections.details;

import com.dalrolio.android.model.collections.app.EditCollectionViewModel;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.subscriptions.SubscriptionManager;

/**
 * A collection's details screen: its header photo and menu, over a list (or a map) of the
 * collection's businesses, which the list and map fragments show with presenters of their own.
 */
public interface CollectionDetailsContract {

    interface CollectionDetailsView {
        void requestLogin();

        void requestLoginForGroup();

        void shareCollection(Collection collection);

        void shareCollectionWithCode(Collection collection, String code);

        /** Fills the options menu being created; called from setupOptionsMenu only. */
        void inflateCollectionMenu(boolean isCollaborationEnabled, boolean isGroupCollection, boolean isDeletable,
                boolean isEditable);

        void inflateDefaultCollectionMenu(boolean isDefaultCollection);

        void showFlagDialog();

        void showError(String message);

        void refreshOptionsMenu();

        void notifyCollectionDeleted(Collection collection);

        void showListView(Collection collection, boolean showShareSuccess);

        void showMapView(Collection collection, boolean showShareSuccess);

        void hideMapView();

        void showConfirmDialog();

        void showRemoveConfirmation();

        void showEditDialog(EditCollectionViewModel collection);

        void openSearch(Collection collection);

        void setHeaderPhoto(Photo photo);

        CollectionDetailsPresenter getDetailsPresenter();

        void showShareInviteSheet(Collection collection);

        void showGroupInviteSheet(Collection collection);

        void showGroupOptInSheet(Collection collection);

        void showLeaveListToast();

        void restart(Collection collection);

        SubscriptionManager getSubscriptionManager();

        void finish();
    }

    interface CollectionDetailsPresenter extends BasePresenter {
        void start();

        void onBackPressed();

        /** The options menu is being created: the presenter tells the view which items it holds. */
        void setupOptionsMenu();

        void onLoginCompleted();

        void onGroupLoginCompleted();

        void onRemoveSelected();

        void onRenameSelected();

        void onShareOnYelpSelected();

        void onShareSelected();

        void onExitSelected();

        void onAddSelected();

        void onInviteSelected();

        void onDeleteSelected();

        void onFlagSubmitted(String text);

        void onConfirmDialogAccepted();

        void onRemoveConfirmed();

        void onCollectionEdited(EditCollectionViewModel edits);

        void onInviteLinkCopied(boolean isGroupInvite);

        void onGroupInviteSheetClosed();

        void onInviteSheetClosed();

        void onJoinSelected();

        void onJoinDeclined();

        /** The collection shown, as loaded. */
        Collection getCollection();

        /** The list or map loaded the collection anew: the header and menu follow it. */
        void onCollectionLoaded(Collection collection);

        /** The list or map asks to show the other one. */
        void onToggleMapSelected();
    }
}
