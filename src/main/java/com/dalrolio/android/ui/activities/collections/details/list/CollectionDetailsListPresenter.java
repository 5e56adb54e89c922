package com.dalrolio.android.ui.activities.collections.details.list;

import android.os.Bundle;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.CollectionItemsRequest;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.collections.app.CollectionItem;
import com.dalrolio.android.model.collections.app.EditCollectionViewModel;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.CollectionDetailsViewModel;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.collections.details.CollectionActions;

import org.apache.http.client.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads a collection's businesses a page at a time (collection/items, in the sort the user
 * picked) under its header: its name, note and count, and the button that follows it (or, for a
 * shared collection, joins it); the owner's own collection has no button and its name and note
 * can be edited. A failed first page shows the error panel in the footer; a failed change, a
 * snackbar.
 */
public class CollectionDetailsListPresenter implements CollectionDetailsListContract.Presenter {
    static final int PAGE_SIZE = 20;

    private final CollectionDetailsListContract.View view;
    private final CollectionDetailsViewModel model;
    private final HttpClient httpClient;
    private final LoginManager loginManager;
    private CollectionItemsRequest request;

    public CollectionDetailsListPresenter(CollectionDetailsListContract.View view, CollectionDetailsViewModel model,
            HttpClient httpClient, LoginManager loginManager) {
        this.view = view;
        this.model = model;
        this.httpClient = httpClient;
        this.loginManager = loginManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        load(0);
    }

    private Collection collection() {
        return model.getCollection();
    }

    private boolean isOwner() {
        return collection().getOwner() != null && loginManager.isCurrentUser(collection().getOwner().getId());
    }

    private void load(final int offset) {
        if (request != null) {
            return;
        }
        view.showLoading();
        request = new CollectionItemsRequest(httpClient, collection().getId(), model.getSortType(), offset, PAGE_SIZE,
                new ResultApiRequest.ResultCallback<CollectionItemsRequest.Page>() {
                    @Override
                    public void onSuccess(ResultApiRequest<CollectionItemsRequest.Page> apiRequest,
                            CollectionItemsRequest.Page page) {
                        if (apiRequest != request) {
                            return;
                        }
                        request = null;
                        view.hideLoading();
                        model.loadCollection(page.collection, page.items);
                        view.setItems(new ArrayList<>(model.getItems()), offset, page.items.size());
                        showCollection();
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                        if (apiRequest != request) {
                            return;
                        }
                        request = null;
                        view.hideLoading();
                        view.showError(ErrorType.getTypeFromException(e));
                    }
                });
        request.execute();
    }

    private void showCollection() {
        Collection collection = collection();
        view.setName(collection.getName());
        view.setItemCount(collection.getSize());
        if (collection.getDescription() != null && !collection.getDescription().isEmpty()) {
            view.setDescription(collection.getDescription());
        } else if (!isOwner()) {
            view.hideDescription();
        }
        if (isOwner()) {
            view.hideActionButton();
        } else if (collection.getCollectionType() == Collection.CollectionType.SHARED) {
            view.showJoinButton();
        } else if (collection.getCollectionType() == Collection.CollectionType.FOLLOWED) {
            view.showFollowingButton();
        } else {
            view.showFollowButton();
        }
    }

    @Override
    public void refresh() {
        model.clearItems();
        view.setItems(new ArrayList<CollectionItem>(), 0, 0);
        view.clearError();
        request = null;
        load(0);
    }

    @Override
    public void loadMore() {
        if (model.hasMore() && !model.getItems().isEmpty()) {
            load(model.getItems().size());
        }
    }

    @Override
    public void retry(ErrorType errorType) {
        view.clearError();
        if (model.getItems().isEmpty()) {
            load(0);
        } else {
            loadMore();
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, Map<PermissionGroup, Boolean> results) {
        if (Boolean.TRUE.equals(results.get(PermissionGroup.LOCATION))) {
            refresh();
        }
    }

    @Override
    public void onOwnerClicked() {
        if (collection().getOwner() != null) {
            view.openUserProfile(collection().getOwner().getId());
        }
    }

    @Override
    public void onNameClicked() {
        view.showEditCollectionDialog(edit(EditCollectionViewModel.EditType.TITLE));
    }

    @Override
    public void onDescriptionClicked() {
        view.showEditCollectionDialog(edit(EditCollectionViewModel.EditType.DESCRIPTION));
    }

    private EditCollectionViewModel edit(EditCollectionViewModel.EditType type) {
        Collection collection = collection();
        return new EditCollectionViewModel(type, collection.getName(), collection.getDescription(), !collection.isPrivate());
    }

    @Override
    public void onCollectionEdited(final EditCollectionViewModel edit) {
        post(CollectionActions.EDIT, new Runnable() {
            @Override
            public void run() {
                Collection collection = collection();
                collection.setName(edit.getTitle());
                collection.setDescription(edit.getDescription());
                collection.setPrivate(!edit.isPublic());
                view.setName(edit.getTitle());
                view.setDescription(edit.getDescription());
                view.notifyCollectionChanged(collection);
            }
        }, "name", edit.getTitle(), "description", edit.getDescription(), "is_public", String.valueOf(edit.isPublic()));
    }

    @Override
    public void onNoteEdited(final int position, final String note) {
        final CollectionItem item = model.getItems().get(position - 1);
        post(CollectionActions.EDIT_NOTE, new Runnable() {
            @Override
            public void run() {
                item.getInfo().setNote(note);
                view.updateItem(item, position, null);
            }
        }, "business_id", item.getBusiness().getId(), "note", note);
    }

    @Override
    public void onFollowClicked() {
        if (!loginManager.isLoggedIn()) {
            view.showLoginPrompt();
            return;
        }
        final boolean following = collection().getCollectionType() == Collection.CollectionType.FOLLOWED;
        post(following ? CollectionActions.UNFOLLOW : CollectionActions.FOLLOW, new Runnable() {
            @Override
            public void run() {
                collection().setType(following ? Collection.CollectionType.MANUAL : Collection.CollectionType.FOLLOWED);
                if (following) {
                    view.showFollowButton();
                } else {
                    view.showFollowingButton();
                }
                view.notifyCollectionChanged(collection());
            }
        });
    }

    @Override
    public void onJoinClicked() {
        if (!loginManager.isLoggedIn()) {
            view.showLoginPrompt();
            return;
        }
        post(CollectionActions.JOIN, new Runnable() {
            @Override
            public void run() {
                view.showMemberButton();
            }
        });
    }

    @Override
    public void onMemberClicked() {
        view.showConfirmationDialog();
    }

    @Override
    public void onConfirmed() {
        post(CollectionActions.LEAVE, new Runnable() {
            @Override
            public void run() {
                view.showJoinButton();
            }
        });
    }

    // The view shows the snackbar; the business stays in this collection's list.
    @Override
    public void onAddedToCollection(CollectionItem item, Collection collection, int position) {
    }

    @Override
    public void onRemovedFromCollection(CollectionItem item, Collection collection, int position) {
        if (collection.getId() != null && collection.getId().equals(collection().getId())) {
            List<CollectionItem> items = model.getItems();
            items.remove(item);
            view.setItems(new ArrayList<>(items), 0, 0);
            view.setItemCount(items.size());
        }
    }

    @Override
    public void onHeaderClicked() {
        view.openCollections();
    }

    @Override
    public void onBusinessClicked(YelpBusiness business) {
        view.openBusiness(business.getId());
    }

    @Override
    public void onNoteClicked(int position) {
        view.showEditNoteDialog(position);
    }

    @Override
    public void onBookmarkClicked(int position) {
        view.showAddToCollectionDialog(model.getItems().get(position - 1), position);
    }

    @Override
    public void onSortInteraction() {
        AppData.logEvent(EventIri.BookmarksSort);
    }

    @Override
    public void onSortTypeSelected(BookmarksSortType sortType) {
        if (sortType == model.getSortType()) {
            return;
        }
        model.setSortType(sortType);
        AppData.instance().settings().setCollectionSortType(sortType.ordinal());
        refresh();
    }

    @Override
    public void onCollectionBusinessesChanged(ArrayList<String> businessIds) {
        refresh();
    }

    private void post(String path, final Runnable onDone, String... params) {
        CollectionActions.post(httpClient, path, collection().getId(), new CollectionActions.Result() {
            @Override
            public void onDone() {
                onDone.run();
            }

            @Override
            public void onFailed(YelpException e) {
                view.showFailureSnackbar();
            }
        }, params);
    }
}
