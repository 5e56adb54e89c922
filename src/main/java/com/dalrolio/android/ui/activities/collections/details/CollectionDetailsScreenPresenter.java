package com.dalrolio.android.ui.activities.collections.details;

import android.content.Context;
import android.os.Bundle;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.collections.app.EditCollectionViewModel;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.CollectionDetailsViewModel;

import org.apache.http.client.HttpClient;

/**
 * The collection details screen: shows the collection's list first (the map on request), its
 * first photo as the header, and a menu that follows whose collection it is: the owner renames
 * and deletes it or adds businesses; a member of a shared (group) collection invites friends or
 * leaves it; anyone shares it. A signed-out user is asked to sign in first where the action needs
 * an account. Changes go to the server (CollectionActions); a failed one shows its message.
 */
public class CollectionDetailsScreenPresenter implements CollectionDetailsContract.CollectionDetailsPresenter {
    private final CollectionDetailsContract.CollectionDetailsView view;
    private final CollectionDetailsViewModel model;
    private final Context context;
    private final HttpClient httpClient;
    private final LoginManager loginManager;
    private Collection collection;
    private boolean mapShown;

    public CollectionDetailsScreenPresenter(CollectionDetailsContract.CollectionDetailsView view,
            CollectionDetailsViewModel model, Context context, HttpClient httpClient, LoginManager loginManager) {
        this.view = view;
        this.model = model;
        this.context = context;
        this.httpClient = httpClient;
        this.loginManager = loginManager;
        this.collection = model.getCollection();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        view.showListView(collection, model.isDeeplink());
        showHeaderPhoto();
    }

    @Override
    public Collection getCollection() {
        return collection;
    }

    @Override
    public void onCollectionLoaded(Collection loaded) {
        collection = loaded;
        showHeaderPhoto();
        view.refreshOptionsMenu();
    }

    private void showHeaderPhoto() {
        if (collection.getPhotos() != null && !collection.getPhotos().isEmpty()) {
            view.setHeaderPhoto(collection.getPhotos().get(0));
        }
    }

    @Override
    public void onToggleMapSelected() {
        mapShown = !mapShown;
        if (mapShown) {
            view.showMapView(collection, model.isDeeplink());
        } else {
            view.hideMapView();
        }
    }

    @Override
    public void onBackPressed() {
        mapShown = false;
    }

    private boolean isOwner() {
        return collection.getOwner() != null && loginManager.isCurrentUser(collection.getOwner().getId());
    }

    private boolean isGroupCollection() {
        return collection.getCollectionType() == Collection.CollectionType.SHARED;
    }

    @Override
    public void setupOptionsMenu() {
        if (collection.getCollectionKind() == Collection.CollectionKind.MY_BOOKMARKS) {
            view.inflateDefaultCollectionMenu(isOwner());
        } else {
            view.inflateCollectionMenu(false, isGroupCollection(), isOwner(), isOwner() && collection.isEditable());
        }
    }

    @Override
    public void onLoginCompleted() {
        view.restart(collection);
    }

    @Override
    public void onGroupLoginCompleted() {
        view.showGroupOptInSheet(collection);
    }

    @Override
    public void onRemoveSelected() {
        view.showRemoveConfirmation();
    }

    @Override
    public void onDeleteSelected() {
        view.showRemoveConfirmation();
    }

    @Override
    public void onRemoveConfirmed() {
        post(CollectionActions.DELETE, new Runnable() {
            @Override
            public void run() {
                view.notifyCollectionDeleted(collection);
                view.finish();
            }
        });
    }

    @Override
    public void onRenameSelected() {
        view.showEditDialog(new EditCollectionViewModel(EditCollectionViewModel.EditType.TITLE, collection.getName(),
                collection.getDescription(), !collection.isPrivate()));
    }

    @Override
    public void onCollectionEdited(final EditCollectionViewModel edits) {
        post(CollectionActions.EDIT, new Runnable() {
            @Override
            public void run() {
                collection.setName(edits.getTitle());
                collection.setDescription(edits.getDescription());
                collection.setPrivate(!edits.isPublic());
                view.restart(collection);
            }
        }, "name", edits.getTitle(), "description", edits.getDescription(), "is_public", String.valueOf(edits.isPublic()));
    }

    @Override
    public void onShareSelected() {
        view.shareCollection(collection);
    }

    @Override
    public void onShareOnYelpSelected() {
        view.showShareInviteSheet(collection);
    }

    @Override
    public void onInviteSelected() {
        if (loginManager.isLoggedIn()) {
            view.showGroupInviteSheet(collection);
        } else {
            view.requestLoginForGroup();
        }
    }

    @Override
    public void onExitSelected() {
        view.showConfirmDialog();
    }

    @Override
    public void onConfirmDialogAccepted() {
        post(CollectionActions.LEAVE, new Runnable() {
            @Override
            public void run() {
                view.showLeaveListToast();
                view.notifyCollectionDeleted(collection);
                view.finish();
            }
        });
    }

    @Override
    public void onAddSelected() {
        view.openSearch(collection);
    }

    @Override
    public void onFlagSubmitted(String text) {
        post(CollectionActions.FLAG, new Runnable() {
            // The view has nothing to show for a report taken.
            @Override
            public void run() {
            }
        }, "reason", text);
    }

    @Override
    public void onJoinSelected() {
        if (!loginManager.isLoggedIn()) {
            view.requestLogin();
            return;
        }
        post(CollectionActions.JOIN, new Runnable() {
            @Override
            public void run() {
                view.restart(collection);
            }
        });
    }

    @Override
    public void onJoinDeclined() {
        AppData.logEvent(EventIri.CollectionOptInModalNotJoined);
    }

    @Override
    public void onInviteLinkCopied(boolean isGroupInvite) {
        AppData.logEvent(EventIri.CollectionLinkCopied);
    }

    // The sheet closes itself; nothing else follows.
    @Override
    public void onGroupInviteSheetClosed() {
    }

    @Override
    public void onInviteSheetClosed() {
    }

    private void post(String path, final Runnable onDone, String... params) {
        CollectionActions.post(httpClient, path, collection.getId(), new CollectionActions.Result() {
            @Override
            public void onDone() {
                onDone.run();
            }

            @Override
            public void onFailed(YelpException e) {
                view.showError(e.getMessage(context));
            }
        }, params);
    }
}
