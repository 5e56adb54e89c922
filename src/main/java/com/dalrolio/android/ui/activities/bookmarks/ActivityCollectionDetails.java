/*
 * Shows one collection under a collapsing toolbar header, with its bookmarks as either a list
 * fragment or a map fragment in the same container. A presenter built from the intent and saved
 * state makes the decisions. Button and menu clicks go to the presenter, which calls back into
 * CollectionDetailsView methods to swap fragments, open dialogs, toggle the follow button and
 * panels, and fill the header. The options menu is built in two steps: onCreateOptionsMenu stores
 * the menu and notifies the presenter, which then chooses the list or map menu; refreshOptionsMenu
 * restarts that cycle. Once the header photo loads, its palette color replaces the theme color on
 * the toolbar scrims and the add button.
 */
package com.dalrolio.android.ui.activities.bookmarks;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.CollectionRequest;
import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.palette.ImagePalette;
import com.dalrolio.android.services.share.CollectionShareFormatter;
import com.dalrolio.android.ui.activities.support.ShareSheetManager;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.dialogs.BaseCollectionDialog;
import com.dalrolio.android.ui.dialogs.EditCollectionDialog;
import com.dalrolio.android.ui.dialogs.TwoButtonDialog;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.TintUtils;

/**
 * Screen for viewing the list of businesses in a user's Collection, or map displaying those businesses.
 */
public class ActivityCollectionDetails extends YelpActivity implements CollectionDetailsContract.CollectionDetailsView {

    /**
     * Set only between onCreateOptionsMenu and the showListMenu or showMapMenu call that fills it;
     * both of those set it back to null.
     */
    private Menu optionsMenu;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView noPhotoImage;
    private Button followButton;
    private TextView ownerText;
    private FloatingActionButton addFloatingButton;
    private View emptyPanel;
    private View loadingSpinner;
    private AppBarLayout appBar;
    /**
     * Both fragments are cached here and reused; after recreation they are found again by tag.
     */
    private CollectionsListFragment listFragment;
    private CollectionsMapFragment mapFragment;
    private CollectionDetailsContract.CollectionDetailsPresenter presenter;

    /**
     * Runs after the header image loads. The theme's colorPrimary, or red_dark_interface when the
     * attribute is missing, is handed to the palette, and the color it returns is applied to both
     * scrims and to the add button's tint.
     */
    private ImagePalette.PaletteListener paletteListener = new ImagePalette.PaletteListener() {
        @Override
        public void onGenerated(ImagePalette palette) {
            TypedArray a = getTheme().obtainStyledAttributes(new int[] { R.attr.colorPrimary });
            int color = a.getColor(0, ContextCompat.getColor(ActivityCollectionDetails.this, R.color.red_dark_interface));
            a.recycle();
            int paletteColor = palette.getColor(color);

            collapsingToolbar.setStatusBarScrimColor(paletteColor);
            collapsingToolbar.setContentScrimColor(paletteColor);
            addFloatingButton.setBackgroundTintList(TintUtils.createColorStateList(paletteColor, paletteColor));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollectionRequest request = CollectionDetailsContract.CollectionDetailsArgs.fromIntent(getIntent(), savedInstanceState);
        presenter = AppData.instance().getPresenterFactory().createCollectionDetailsPresenter(this, request);

        setContentView(R.layout.activity_collections_details);

        toolbar = (Toolbar) findViewById(R.id.anim_toolbar);
        setSupportActionBar(toolbar);

        // The request decides the screen's mode: only nested screens get a back arrow, and only
        // top-level screens hide the add button below.
        if (!request.isTopLevel()) {
            // The arrow is tinted white with SRC_ATOP, and its clicks go through onBackPressed so
            // they follow the same path as the Back key.
            Drawable backArrow = getResources().getDrawable(R.drawable.back_arrow_material);
            backArrow.setColorFilter(getResources().getColor(R.color.white_interface), PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationIcon(backArrow);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        noPhotoImage = (ImageView) findViewById(R.id.no_photo);
        ownerText = (TextView) findViewById(R.id.collection_owner);
        appBar = (AppBarLayout) findViewById(R.id.appbar);
        // Only the toolbar's background drawable is faded, using the
        // bookmark_collections_pattern_alpha value.
        collapsingToolbar.getBackground().setAlpha(getResources().getInteger(R.integer.bookmark_collections_pattern_alpha));
        // These defaults hold until the header image loads; paletteListener may replace them
        // later.
        TypedArray a = getTheme().obtainStyledAttributes(new int[] { R.attr.colorPrimary });
        int color = a.getColor(0, ContextCompat.getColor(this, R.color.red_dark_interface));
        a.recycle();
        collapsingToolbar.setStatusBarScrimColor(color);
        collapsingToolbar.setContentScrimColor(color);

        addFloatingButton = (FloatingActionButton) findViewById(R.id.add_to_collection_floating_button);
        if (request.isTopLevel()) {
            addFloatingButton.setVisibility(View.GONE);
        }
        addFloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onAddClicked();
            }
        });

        followButton = (Button) findViewById(R.id.follow_collection_button);
        followButton.getBackground().setAlpha(178); // 70% alpha
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onFollowClicked();
            }
        });
        emptyPanel = findViewById(R.id.empty_panel);
        loadingSpinner = findViewById(R.id.loading_spinner);
        // Brought to front so the spinner draws above its siblings.
        loadingSpinner.bringToFront();
        // The presenter starts only after every view is found, because its callbacks, such as
        // showHeader or enableLoading, use them.
        setPresenter(presenter);
        presenter.start();
    }

    @Override
    public void onBackPressed() {
        // The map fragment is added to the back stack, so this Back handling can pop it and return
        // to the list. The app bar is then re-expanded because showMapFragment collapsed it.
        super.onBackPressed();
        presenter.onBackPressed();
        appBar.setExpanded(true);
    }

    @Override
    public ViewIri getIri() {

        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu is stored rather than inflated here; the presenter picks which menu to add
        // through showListMenu or showMapMenu.
        optionsMenu = menu;
        presenter.onMenuCreated();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.list:
                presenter.onListClicked();
                break;
            case R.id.map:
                presenter.onMapClicked();
                break;
            case R.id.edit_collection:
                presenter.onEditClicked();
                break;
            case R.id.delete_collection:
                presenter.onDeleteClicked();
                break;
            case R.id.share_collection:
                presenter.onShareClicked();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void showListMenu(boolean isDefaultCollection, boolean isCurrentUsers) {
        // Requires optionsMenu from onCreateOptionsMenu. It is cleared at the end, so a second
        // call before the next onCreateOptionsMenu has no menu to fill.
        getMenuInflater().inflate(R.menu.collections_menu_list, optionsMenu);
        // Edit and delete stay visible only for a non-default collection owned by the current
        // user; the current user's default collection, for example, hides both.
        if (isDefaultCollection || !isCurrentUsers) {
            optionsMenu.findItem(R.id.delete_collection).setVisible(false);
            optionsMenu.findItem(R.id.edit_collection).setVisible(false);
        }
        tintMenuIcons(optionsMenu);
        optionsMenu = null;
    }

    @Override
    public void showMapMenu(boolean isDefaultCollection, boolean isCurrentUsers) {
        // Same as showListMenu, but with the map menu resource.
        getMenuInflater().inflate(R.menu.collections_menu_map, optionsMenu);
        if (isDefaultCollection || !isCurrentUsers) {
            optionsMenu.findItem(R.id.delete_collection).setVisible(false);
            optionsMenu.findItem(R.id.edit_collection).setVisible(false);
        }
        tintMenuIcons(optionsMenu);
        optionsMenu = null;
    }

    @Override
    public void showToast(String message) {
        AppData.instance().getToaster().showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void refreshOptionsMenu() {
        // Invalidating makes the system call onCreateOptionsMenu again, which restarts the
        // presenter-driven menu build.
        invalidateOptionsMenu();
    }

    @Override
    public void showListFragment(Collection collection, boolean isDefault) {
        // Lookup order is the cached field, then the fragment manager by tag, then a new instance
        // built from the collection.
        if (listFragment == null) {
            // for situations where the fragment is destroyed and recreated for some reason
            listFragment = (CollectionsListFragment) getSupportFragmentManager().findFragmentByTag("collection_list_fragment");
            if (listFragment == null) {
                listFragment = CollectionListContract.CollectionListArgs.newInstance(collection, isDefault);
            }
        }
        if (!listFragment.isAdded()) {
            // The list replaces the container's content without a back stack entry, so it is never
            // popped.
            getSupportFragmentManager().beginTransaction().replace(R.id.list_fragment, listFragment, "collection_list_fragment").commit();
        }
    }

    @Override
    public void showMapFragment(Collection collection, boolean isDefault) {
        // Collapsed here and expanded again in onBackPressed and hideMapFragment.
        appBar.setExpanded(false);
        if (mapFragment == null) {
            // for situations where the fragment is destroyed and recreated for some reason
            mapFragment = (CollectionsMapFragment) getSupportFragmentManager().findFragmentByTag("collection_map_fragment");
            if (mapFragment == null) {
                mapFragment = CollectionMapContract.CollectionMapArgs.newInstance(collection, isDefault);
            }
        }
        if (!mapFragment.isAdded()) {
            // Unlike the list, the map goes on the back stack, which is what lets hideMapFragment
            // and Back pop it.
            getSupportFragmentManager().beginTransaction().replace(R.id.list_fragment, mapFragment, "collection_map_fragment").addToBackStack(null).commit();
        }
    }

    @Override
    public void hideMapFragment() {
        appBar.setExpanded(true);
        // Pops only while the map is showing, so a call while the list is shown leaves the back
        // stack alone.
        if (mapFragment != null && mapFragment.isVisible()) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void shareCollection(Collection collection) {
        ShareSheetManager dialogManager = new ShareSheetManager(this, new CollectionShareFormatter(collection));
        // The share sheet opens in its peeked state.
        dialogManager.show(BottomSheetLayout.State.PEEKED);
    }

    @Override
    public void showEditDialog(String title, boolean showDelete) {
        // The listener is attached after show; saving passes the entered title and the delete flag
        // to the presenter.
        EditCollectionDialog dialog = EditCollectionDialog.newInstance(title, showDelete);
        dialog.show(getSupportFragmentManager(), null);
        dialog.setCollectionDialogListener(new BaseCollectionDialog.CollectionDialogListener() {
            @Override
            public void onCollectionSaved(String title, boolean delete) {
                presenter.saveCollection(title, delete);
            }
        });
    }

    @Override
    public void showDeleteDialog() {
        TwoButtonDialog dialog = TwoButtonDialog.newInstance(null, getString(R.string.delete_collection_confirmation), getString(R.string.no), getString(R.string.yes));
        dialog.setPositiveButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                presenter.onDeleteConfirmed();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void showHeader(String url, Photo photo) {
        // The first argument becomes the toolbar title; the image comes from the photo.
        collapsingToolbar.setTitle(url);
        // A null photo passes a null address to the loader. A palette is generated only when a
        // bitmap actually loads; otherwise the default colors from onCreate remain.
        ImageLoader.with(this)
                .load(photo == null ? null : photo.getUrl(), photo)
                .withCallback(new ImageLoader.ImageCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        ImagePalette.from(bitmap).generate(paletteListener);
                    }
                })
                .into(noPhotoImage);
    }

    @Override
    public void setTitle(String title) {
        collapsingToolbar.setTitle(title);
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
    public CollectionDetailsContract.CollectionDetailsPresenter getPresenter() {
        // CollectionsListFragment passes this presenter to the factory when building its own, so
        // it must be set before the fragment's onActivityCreated runs.
        return presenter;
    }

    @Override
    public void showFollowButton(boolean isFollowing, User user) {
        // Following shows a checkmark with the "following" text, otherwise an RSS icon with
        // "follow"; both icons are tinted white.
        Drawable icon = isFollowing ? getResources().getDrawable(R.drawable.checkmark_24x24) : getResources().getDrawable(R.drawable.rss_24x24);
        icon = TintUtils.tint(icon, ContextCompat.getColor(this, R.color.white_interface));
        followButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        followButton.setText(isFollowing ? R.string.following : R.string.follow);
        followButton.setVisibility(View.VISIBLE);

        // The owner line puts the user's display name into the by_user string.
        ownerText.setText(getResources().getString(R.string.by_user, user.getDisplayName(getApplicationContext())));
        ownerText.setVisibility(View.VISIBLE);

        // The add button is hidden whenever the follow button is shown; hideFollowButton does not
        // show it again.
        addFloatingButton.setVisibility(View.GONE);
        // The expanded title's bottom margin switches between search_button_width here and
        // default_huge_gap_size in hideFollowButton.
        collapsingToolbar.setExpandedTitleMarginBottom(getResources().getDimensionPixelSize(R.dimen.search_button_width));
    }

    @Override
    public void hideFollowButton() {
        followButton.setVisibility(View.GONE);
        ownerText.setVisibility(View.GONE);
        collapsingToolbar.setExpandedTitleMarginBottom(getResources().getDimensionPixelSize(R.dimen.default_huge_gap_size));
    }

    /**
     * Tints every menu icon white; items without an icon are skipped.
     */
    private void tintMenuIcons(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                drawable = TintUtils.tint(drawable, ContextCompat.getColor(ActivityCollectionDetails.this, R.color.white_interface));
                menu.getItem(i).setIcon(drawable);
            }
        }
    }
}
