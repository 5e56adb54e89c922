/*
 * Hosts the bookmarks screen, switching between a list fragment and a map fragment in one content
 * frame while a presenter decides which one to show. onCreate sets the theme and builds params
 * from saved state and the stored sort setting. It then creates the presenter, subscribes to
 * business and collection change events that it forwards to the presenter, and finally initializes
 * it. The menu held from onCreateOptionsMenu is filled once by showListMenu or showMapMenu and
 * then released. Back and toggle first close any open search suggestion popup.
 */
package com.dalrolio.android.ui.activities.bookmarks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BookmarksBundle;
import com.dalrolio.android.model.bookmarks.app.BookmarksParams;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.R;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpTransitionProvider;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.utils.ObjectDirtyEvent;

/**
 * This class represents the bookmark screen
 */
public class ActivityBookmarks extends YelpActivity 
        implements BookmarksContract.BookmarksView {

    private BookmarksContract.BookmarksPresenter presenter;

    private Menu optionsMenu;
    private BookmarksListFragment listFragment;
    private BookmarksMapFragment mapFragment;

    /**
     * Serves both business updates and bookmark removals, since onCreate registers it for both
     * events.
     */
    private final BroadcastReceiver businessUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.onBookmarksUpdated();
        }
    };

    private final BroadcastReceiver collectionAddReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.onCollectionAdded();
        }
    };

    private final BroadcastReceiver collectionEditReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.onCollectionEdited();
        }
    };

    private final BroadcastReceiver collectionDeleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Forwards only when the event carries an object, which is cast to Collection; events
            // without one are dropped.
            if (ObjectDirtyEvent.getObject(intent) != null) {
                Collection collection = (Collection)ObjectDirtyEvent.getObject(intent);
                presenter.onCollectionDeleted(collection);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate
        if (getIntent().getBooleanExtra("is_from_collections", false)) {
            // is_from_collections defaults to false, so every other entry point keeps the default
            // theme.
            setTheme(R.style.bookmarks_from_collections);
        }

        super.onCreate(savedInstanceState);

        // The stored sort setting is an ordinal into BookmarksSortType.values(); for example, 1
        // selects the second constant, and a value outside the range throws. LIST is passed as the
        // view to show, along with savedInstanceState.
        BookmarksParams params = BookmarksParams.create(savedInstanceState, 
                BookmarksSortType.values()[AppData.instance().settings().getBookmarksSortType()], 
                BookmarksBundle.ViewShown.LIST);

        presenter = AppData.instance().getPresenterFactory().createBookmarksPresenter(this, params);

        // Dirty event receivers
        registerDirtyEventReceiver("com.dalrolio.android.business.update", businessUpdateReceiver);
        registerDirtyEventReceiver("com.dalrolio.android.bookmarks.remove", businessUpdateReceiver);
        registerDirtyEventReceiver("com.dalrolio.android.collection.add", collectionAddReceiver);
        registerDirtyEventReceiver("com.dalrolio.android.collection.edit", collectionEditReceiver);
        registerDirtyEventReceiver("com.dalrolio.android.collection.delete", collectionDeleteReceiver);

        setPresenter(presenter);
        // initialize runs last, after all receivers are registered and the presenter has been set.
        presenter.initialize();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Highlight the bookmarks hot button.
        setBookmarksHotButtonSelected(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        optionsMenu = menu;
        // The menu is stored before the presenter is notified, so showListMenu or showMapMenu can
        // inflate into it. Returning true makes the menu display.
        presenter.onOptionsMenuCreated();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.bookmarks_sort) {
            presenter.onSortClicked();
            return true;
        } else if (id == R.id.bookmarks_search) {
            presenter.onSearchClicked();
            return true;
        } else if (id == R.id.bookmarks_toggle) {
            // Close the Map suggestion popup if it's showing, else close the List suggestion popup.
            if (mapFragment != null && mapFragment.suggestionsPopup.isShowing()) {
                mapFragment.resetSearch(null);
            } else if (listFragment != null && listFragment.suggestionPopup.isShowing()) {
                listFragment.resetSearch(null);
            }

            // The popup is closed before the presenter is told to switch views.
            presenter.onToggleClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back pressed should close suggestion popup before backing out to calling activity 
        if (mapFragment != null && mapFragment.suggestionsPopup.isShowing()) {
            mapFragment.resetSearch(null);
        } else if (listFragment != null && listFragment.suggestionPopup.isShowing()) {
            listFragment.resetSearch(null);
        } else {
            // Back reaches the presenter, and then the default behaviour, only when no popup was
            // open. The default either pops the map off the back stack or leaves the activity.
            presenter.onBackPressed();
            super.onBackPressed();
        }
    }

    @Override
    public Iri getIri() { return null; }

    @Override
    public YelpTransitionProvider.YelpTransition getYelpTransition(Bundle intentExtras) {
        return null;
    }

    @Override
    public final void showListMenu(boolean showBookmarkIcon) {
        // Needs optionsMenu from onCreateOptionsMenu. The field is cleared afterward, so a second
        // call before the next onCreateOptionsMenu would find it null. showBookmarkIcon picks the
        // active or inactive toggle icon.
        getMenuInflater().inflate(R.menu.bookmarks_list, optionsMenu);
        optionsMenu.findItem(R.id.bookmarks_toggle)
                .setIcon(showBookmarkIcon ? R.drawable.ic_bookmarks_toggle_active
                        : R.drawable.ic_bookmarks_toggle_inactive);
        tintBookmarkIcon(optionsMenu);

        optionsMenu = null;
    }

    @Override
    public final void showMapMenu(boolean showBookmarkIcon) {
        // Works like showListMenu but inflates the map menu, with the same one-call limit on
        // optionsMenu.
        getMenuInflater().inflate(R.menu.bookmarks_map, optionsMenu);
        optionsMenu.findItem(R.id.bookmarks_toggle)
                .setIcon(showBookmarkIcon ? R.drawable.ic_bookmarks_toggle_active
                        : R.drawable.ic_bookmarks_toggle_inactive);
        tintBookmarkIcon(optionsMenu);

        optionsMenu = null;
    }

    @Override
    public final void refreshOptionsMenu() {
        // Invalidating makes the system call onCreateOptionsMenu again, which gives the presenter
        // a fresh menu to fill.
        invalidateOptionsMenu();
    }

    @Override
    public final void showListFragment() {
        if (listFragment == null) {
            // The tag lookup comes first, so a fragment restored after recreation is reused
            // instead of a second one being made.
            listFragment = (BookmarksListFragment) getSupportFragmentManager().findFragmentByTag("bookmark_list_fragment");
            if (listFragment == null) {
                listFragment = new BookmarksListFragment();
            }
        }

        // The list replaces the frame without joining the back stack, so it is the base state that
        // popping returns to.
        if (!listFragment.isAdded()) {
             getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, listFragment, "bookmark_list_fragment")
                    .commit();
        }
    }

    @Override
    public final void showMapFragment() {
        if (mapFragment == null) {
            mapFragment = (BookmarksMapFragment) getSupportFragmentManager().findFragmentByTag("bookmark_map_fragment");
            if (mapFragment == null) {
                mapFragment = new BookmarksMapFragment();
            }
        }

        if (!mapFragment.isAdded()) {
            // The map is pushed on the back stack, so hideMapFragment or a back press can pop it
            // and bring the list back.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, mapFragment, "bookmark_map_fragment")
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public final void hideMapFragment() {
        // Pops only while the map is on screen, so a call made from the list view pops nothing.
        if (mapFragment != null && mapFragment.isVisible()) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public final void hideKeyboard() {
        KeyboardUtils.hideKeyboard(findViewById(android.R.id.content));
    }

    @Override
    public final void refreshBookmarkList() {
        // Requires showListFragment to have set listFragment first; otherwise this throws.
        listFragment.scrollToTop();
    }

    @Override
    public final BookmarksContract.BookmarksPresenter getPresenter() {
        return presenter;
    }

    private void tintBookmarkIcon(Menu menu) {
        Drawable bookmarkDrawable = menu.findItem(R.id.bookmarks_toggle)
                .getIcon();
        if (bookmarkDrawable != null) {
            // mutate gives this icon its own state, so the color filter does not tint other
            // drawables loaded from the same resource.
            bookmarkDrawable.mutate();
            int tintColor = getResources().getColor(R.color.menu_icon_tint);
            // SRC_ATOP paints the tint only over the icon's opaque pixels, keeping its shape.
            bookmarkDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
