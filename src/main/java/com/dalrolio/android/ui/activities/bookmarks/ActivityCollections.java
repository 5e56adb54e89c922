/*
 * Acts as the view side of a presenter pair for a collection's detail screen. onCreate builds a
 * view model from the intent, or from the saved Bundle after recreation. It gets a presenter from
 * the app's factory, binds the views, routes clicks and menu choices to the presenter, and calls
 * start last. The presenter then drives the screen through the show and hide callbacks. These swap
 * the list and map fragments in one container, set the header and title, choose the options menu,
 * open the share, rename and delete dialogs, show follow info, and toggle the loading and empty
 * states. A palette taken from the header bitmap recolors the toolbar scrims and the add button,
 * falling back to the theme's primary color.
 */
package com.dalrolio.android.ui.activities.bookmarks;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.palette.PaletteExtractor;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.serializable.CollectionsViewModel;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.services.CollectionShareFormatter;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.dialogs.EditCollectionDialog;
import com.dalrolio.android.ui.dialogs.TwoButtonDialog;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.ToastUtils;

public class ActivityCollections extends YelpActivity implements CollectionsContract.CollectionsView {

    /**
     * Created in onCreate before any view is bound; every click handler and menu action forwards
     * to it.
     */
    private CollectionsContract.CollectionsPresenter presenter;

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView noPhotoView;
    private TextView ownerText;
    private AppBarLayout appBar;
    private FloatingActionButton addButton;
    private Button followButton;
    private View emptyPanel;
    private View loadingSpinner;

    /**
     * Cached after the first lookup; showList and showMap first search the fragment manager by
     * tag, so a fragment restored after recreation is reused rather than duplicated.
     */
    private CollectionsListFragment listFragment;
    private CollectionsMapFragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollectionsViewModel viewModel;
        if (savedInstanceState == null) {
            // Only a fresh launch reads the intent; a recreated activity rebuilds its view model
            // from the saved state.
            viewModel = CollectionsContract.CollectionsPresenterFactory.createViewModel(getIntent());
        } else {
            viewModel = CollectionsViewModel.fromBundle(savedInstanceState);
        }
        // The views are bound after this line, and presenter.start() is called only at the end of
        // onCreate, so callbacks made from start find every field set.
        presenter = AppData.instance().getPresenterFactory().createCollectionsPresenter(this, viewModel);

        setContentView(R.layout.activity_collections_details);

        toolbar = (Toolbar) findViewById(R.id.anim_toolbar);
        setSupportActionBar(toolbar);

        // Only a nested collection gets a white back arrow, and tapping it goes through
        // onBackPressed so the presenter is told.
        if (!viewModel.isTopLevel()) {
            Drawable upArrow = getResources().getDrawable(R.drawable.back_arrow_material);
            upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationIcon(upArrow);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        noPhotoView = (ImageView) findViewById(R.id.no_photo);
        ownerText = (TextView) findViewById(R.id.collection_owner);
        appBar = (AppBarLayout) findViewById(R.id.appbar);

        // Alpha is on a 0 to 255 scale, so 15 leaves the toolbar background nearly transparent.
        collapsingToolbar.getBackground().setAlpha(15);
        // Uses the theme's colorPrimary, with a fixed red as fallback, as the scrim color until
        // the photo's palette replaces it; recycle returns the TypedArray once the color is read.
        android.content.res.TypedArray themeAttrs = getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary});
        int primaryColor = themeAttrs.getColor(0, android.support.v4.content.ContextCompat.getColor(ActivityCollections.this, R.color.red_shirley_temple));
        themeAttrs.recycle();
        collapsingToolbar.setStatusBarScrimColor(primaryColor);
        collapsingToolbar.setContentScrimColor(primaryColor);

        addButton = (FloatingActionButton) findViewById(R.id.add_to_collection_floating_button);
        // A top-level collection has no add button; showFollowInfo also hides it.
        if (viewModel.isTopLevel()) {
            addButton.setVisibility(View.GONE);
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAddClicked();
            }
        });

        followButton = (Button) findViewById(R.id.follow_collection_button);
        // 178 of 255 gives about 70% opacity.
        followButton.getBackground().setAlpha(178); // 70% alpha
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onFollowClicked();
            }
        });

        emptyPanel = findViewById(R.id.empty_panel);
        loadingSpinner = findViewById(R.id.loading_spinner);
        // Raises the spinner above its siblings so it stays visible over the content.
        loadingSpinner.bringToFront();

        setPresenter(presenter);
        presenter.start();
    }

    @Override
    public void onBackPressed() {
        // super runs first, which pops the map entry if one is on the back stack and otherwise
        // finishes; then the presenter is told, and the app bar collapsed by showMap is expanded
        // again.
        super.onBackPressed();
        presenter.onBackPressed();
        appBar.setExpanded(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The presenter chooses the menu by calling back showListMenu or showMapMenu; returning
        // true displays it.
        presenter.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem itemSelected) {
        // Known items are handled here and return true; any other item, such as home, is left to
        // super.
        boolean selected = true;
        switch (itemSelected.getItemId()) {
            case R.id.list:
                presenter.onListSelected();
                break;
            case R.id.map:
                presenter.onMapSelected();
                break;
            case R.id.rename_collection:
                presenter.onRenameSelected();
                break;
            case R.id.delete_collection:
                presenter.onDeleteSelected();
                break;
            case R.id.share_collection:
                presenter.onShareSelected();
                break;
            default:
                selected = super.onOptionsItemSelected(itemSelected);
                break;
        }
        return selected;
    }

    @Override
    public void showListMenu(Menu menu, boolean isOwner, boolean viewingPublicCollection) {
        getMenuInflater().inflate(R.menu.collections_menu_list, menu);
        // Rename and delete stay visible only when the user is the owner and is not viewing a
        // public collection.
        if (!isOwner || viewingPublicCollection) {
            menu.findItem(R.id.delete_collection).setVisible(false);
            menu.findItem(R.id.rename_collection).setVisible(false);
        }
        tintMenuIcons(menu);
    }

    @Override
    public void showMapMenu(Menu menu, boolean isOwner, boolean viewingPublicCollection) {
        getMenuInflater().inflate(R.menu.collections_menu_map, menu);
        // Same owner rule as the list menu: rename and delete are hidden unless the user owns the
        // collection and is not viewing a public one.
        if (!isOwner || viewingPublicCollection) {
            menu.findItem(R.id.delete_collection).setVisible(false);
            menu.findItem(R.id.rename_collection).setVisible(false);
        }
        // Tinting runs after inflation so every icon in the menu turns white.
        tintMenuIcons(menu);
    }

    @Override
    public void refreshMenu() {
        // Makes the system call onCreateOptionsMenu again, which lets the presenter switch between
        // the list menu and the map menu.
        invalidateOptionsMenu();
    }

    @Override
    public void showList(Collection collection, boolean viewingPublicCollection) {
        // The tag lookup finds a fragment the system restored after rotation; the factory builds a
        // new one only when none exists.
        if (listFragment == null) {
            listFragment = (CollectionsListFragment) getSupportFragmentManager()
                    .findFragmentByTag("collection_list_fragment");
            if (listFragment == null) {
                listFragment = CollectionsListContract.FragmentFactory.newInstance(collection, viewingPublicCollection);
            }
        }

        // The list replaces the container without a back stack entry, so it forms the base that
        // popping the map returns to.
        if (!listFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.list_fragment, listFragment, "collection_list_fragment")
                    .commit();
        }
    }

    @Override
    public void showMap(Collection collection, boolean viewingPublicCollection) {
        // Collapses the app bar to give the map more room; hideMap and onBackPressed expand it
        // again.
        appBar.setExpanded(false);
        if (mapFragment == null) {
            mapFragment = (CollectionsMapFragment) getSupportFragmentManager()
                    .findFragmentByTag("collection_map_fragment");
            if (mapFragment == null) {
                mapFragment = CollectionsMapContract.FragmentFactory.newInstance(collection, viewingPublicCollection);
            }
        }

        if (!mapFragment.isAdded()) {
            // The map replaces the list in the same container and is added to the back stack, so
            // back or popBackStack restores the list.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.list_fragment, mapFragment, "collection_map_fragment")
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void hideMap() {
        appBar.setExpanded(true);
        // Pops only while the map is showing, so a call from the list view does not pop an
        // unrelated entry.
        if (mapFragment != null && mapFragment.isVisible()) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void showShareSheet(Collection collection) {
        // Opens the share sheet in its peeked state, backed by a CollectionShareFormatter for this
        // collection.
        com.dalrolio.android.ui.activities.support.ShareBottomSheet shareView =
                new com.dalrolio.android.ui.activities.support.ShareBottomSheet(this,
                        new CollectionShareFormatter(collection));
        shareView.show(BottomSheetLayout.State.PEEKED);
    }

    @Override
    public void showRenameDialog(String collectionName) {
        EditCollectionDialog dialog = EditCollectionDialog.newInstance(collectionName);
        dialog.show(getSupportFragmentManager(), null);
        // Any confirmed new name goes to the presenter, which performs the rename.
        dialog.setOnRenameListener(new EditCollectionDialog.OnRenameListener() {
            @Override
            public void onRename(String newCollectionName) {
                presenter.onRenameConfirmed(newCollectionName);
            }
        });
    }

    @Override
    public void showDeleteConfirmation() {
        TwoButtonDialog dialog = TwoButtonDialog.newInstance(null, getString(R.string.delete_collection_confirmation), getString(R.string.no), getString(R.string.yes));
        // Only the confirm listener is set; the presenter learns of confirmation alone, not of a
        // cancel.
        dialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.onDeleteConfirmed();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void showHeader(String name, Photo collectionPhoto) {
        collapsingToolbar.setTitle(name);
        // A null photo passes a null URL to the loader; the palette is built only when a bitmap
        // actually loads.
        ImageLoader.with(this)
                .load(collectionPhoto == null ? null : collectionPhoto.getLargeUrl())
                .callback(new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        PaletteExtractor.from(bitmap).generate(paletteListener);
                    }
                })
                .into(noPhotoView);
    }

    @Override
    public void showTitle(String name) {
        collapsingToolbar.setTitle(name);
    }

    @Override
    public void showEmptyPanel() {
        emptyPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyPanel() {
        emptyPanel.setVisibility(View.GONE);
    }

    @Override
    public void enableLoading() {
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableLoading() {
        loadingSpinner.setVisibility(View.GONE);
    }

    @Override
    public CollectionsContract.CollectionsPresenter getCollectionsPresenter() {
        return presenter;
    }

    @Override
    public void showFollowInfo(boolean isFollowing, String ownerName) {
        // A checkmark means already following and an RSS icon means follow; both are tinted white.
        Drawable buttonIcon = ToastUtils.tint(
                getResources().getDrawable(isFollowing ? R.drawable.checkmark_24x24 : R.drawable.rss_24x24),
                android.support.v4.content.ContextCompat.getColor(this, R.color.white)
        );
        followButton.setCompoundDrawablesWithIntrinsicBounds(buttonIcon, null, null, null);
        followButton.setText(isFollowing ? R.string.following : R.string.follow);
        followButton.setVisibility(View.VISIBLE);

        ownerText.setText(getResources().getString(R.string.by_user, ownerName));
        ownerText.setVisibility(View.VISIBLE);

        // Followers of another user's collection do not get the add button.
        addButton.setVisibility(View.GONE);

        // A larger bottom margin lifts the expanded title above the follow button; hideFollowInfo
        // sets it back to the smaller gap.
        collapsingToolbar.setExpandedTitleMarginBottom(getResources().getDimensionPixelSize(R.dimen.search_button_width));
    }

    @Override
    public void hideFollowInfo() {
        followButton.setVisibility(View.GONE);

        ownerText.setVisibility(View.GONE);

        collapsingToolbar.setExpandedTitleMarginBottom(getResources().getDimensionPixelSize(R.dimen.default_huge_gap_size));
    }

    private void tintMenuIcons(Menu menu) {
        // Tints each item's icon white and skips items that have no icon.
        for (int i = 0; i < menu.size(); i++) {
            final Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                final Drawable drawable = ToastUtils.tint(icon, android.support.v4.content.ContextCompat.getColor(ActivityCollections.this, R.color.white));
                menu.getItem(i).setIcon(drawable);
            }
        }
    }

    private PaletteExtractor.PaletteListener paletteListener = new PaletteExtractor.PaletteListener() {
        @Override
        public void onPaletteReady(PaletteExtractor palette) {
            // Reads the theme color again as the fallback for the palette, matching the initial
            // scrim set in onCreate.
            android.content.res.TypedArray themeAttrs = getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary});
            int fallbackColor = themeAttrs.getColor(0, android.support.v4.content.ContextCompat.getColor(ActivityCollections.this, R.color.red_shirley_temple));
            themeAttrs.recycle();
            int primaryColor = palette.getColor(fallbackColor);
            // Set status bar color and floating button color
            collapsingToolbar.setStatusBarScrimColor(primaryColor);
            collapsingToolbar.setContentScrimColor(primaryColor);
            // The same color is given for both states of the list, so the add button keeps one
            // tint.
            addButton.setBackgroundTintList(ToastUtils.colorStateList(primaryColor, primaryColor));
        }
    };
}
