/*
 * Hosts a collection's details and swaps a list fragment and a map fragment in one container,
 * under a collapsing toolbar whose scrim color follows the header photo. onCreate reads a view
 * model from the intent, builds a presenter with it and starts it. From then on the presenter
 * drives the screen through the view methods here, and menu taps, dialogs and back presses are
 * forwarded to it. The options menu works as a handshake: onCreateOptionsMenu stores the menu and
 * asks the presenter, which calls showListMenu or showMapMenu to inflate into it. Only the map
 * fragment goes on the back stack, so back from the map returns to the list.
 */
package com.dalrolio.android.ui.activities.collections.details;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.CollectionDetailsViewModelV2;
import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.palette.Palette;
import com.dalrolio.android.services.share.CollectionShareFormatter;
import com.dalrolio.android.ui.activities.collections.details.list.CollectionDetailsListContractV2;
import com.dalrolio.android.ui.activities.collections.details.list.CollectionDetailsListFragmentV2;
import com.dalrolio.android.ui.activities.collections.details.map.CollectionDetailsMapContractV2;
import com.dalrolio.android.ui.activities.collections.details.map.CollectionDetailsMapFragmentV2;
import com.dalrolio.android.ui.activities.support.ShareSheet;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.dialogs.BaseCollectionDialog;
import com.dalrolio.android.ui.dialogs.EditCollectionDialog;
import com.dalrolio.android.ui.dialogs.TwoButtonDialog;
import com.dalrolio.android.ui.util.IconTinter;
import com.dalrolio.android.ui.util.ImageLoader;

/**
 * Activity that serves as a container for housing a Collection's details.
 * This may either show the details as a list of bookmarks or on a map.
 */
public class ActivityCollectionDetailsV2 extends YelpActivity implements CollectionDetailsContractV2.CollectionDetailsView {

    private CollapsingToolbarLayout mCollapsingToolbar;
    private Toolbar mToolbar;
    private ImageView mPhotoView;
    private AppBarLayout mAppBar;
    /**
     * Created in onCreate before setContentView, so every later callback can use it.
     */
    private CollectionDetailsContractV2.CollectionDetailsPresenter mPresenter;
    /**
     * Holds a menu only between onCreateOptionsMenu and the showListMenu or showMapMenu call that
     * consumes it.
     */
    private Menu mMenu;

    /**
     * These stay null until first shown. They are reused afterwards so later calls act on the same
     * instances.
     */
    private CollectionDetailsListFragmentV2 mListFragment;
    private CollectionDetailsMapFragmentV2 mMapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollectionDetailsViewModelV2 model = CollectionDetailsContractV2.CollectionDetailsIntents.getViewModel(getIntent());
        mPresenter = AppData.instance().getPresenterFactory().createCollectionDetailsPresenter(this, model);

        setContentView(R.layout.activity_collections_details_v2);
        mToolbar = (Toolbar) findViewById(R.id.anim_toolbar);
        setSupportActionBar(mToolbar);
        // Only a non-root screen gets a back arrow, tinted white, that runs the same path as the
        // system back button.
        if (!model.isRootScreen()) {
            Drawable drawable = getResources().getDrawable(R.drawable.back_arrow_material);
            drawable.setColorFilter(getResources().getColor(R.color.white_interface), PorterDuff.Mode.SRC_ATOP);
            mToolbar.setNavigationIcon(drawable);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // Initialize views
        mCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mPhotoView = (ImageView) findViewById(R.id.no_photo);
        mAppBar = (AppBarLayout) findViewById(R.id.appbar);

        // Set default alpha of pattern and the default scrim colors
        mCollapsingToolbar.getBackground().setAlpha(getResources().getInteger(R.integer.bookmark_collections_pattern_alpha));
        // Reads the theme's colorPrimary, falls back to red_dark_interface when the theme lacks
        // it, and then recycles the TypedArray.
        TypedArray attrs = getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary});
        int primaryColor = attrs.getColor(0, ContextCompat.getColor(this, R.color.red_dark_interface));
        attrs.recycle();
        // These defaults hold until mPaletteListener replaces them with a color taken from the
        // header photo.
        mCollapsingToolbar.setStatusBarScrimColor(primaryColor);
        mCollapsingToolbar.setContentScrimColor(primaryColor);

        // Initialize presenter
        setPresenter(mPresenter);
        mPresenter.start();
    }

    @Override
    public void onBackPressed() {
        // super runs first, so a map fragment on the back stack is popped before the presenter
        // hears of the back press. The app bar is then re-expanded, undoing the collapse done in
        // showMapFragment.
        super.onBackPressed();
        mPresenter.onBackPressed();
        mAppBar.setExpanded(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        mMenu = menu;
        // The presenter is expected to answer synchronously with showListMenu or showMapMenu while
        // mMenu is set; returning true displays whatever was inflated.
        mPresenter.onCreateOptionsMenu();
        return true;
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The five collection ids count as handled; any other id, such as home, goes to super and
        // uses its result.
        boolean isHandled = true;

        switch (item.getItemId()) {
            case R.id.list:
                mPresenter.onListSelected();
                break;
            case R.id.map:
                mPresenter.onMapSelected();
                break;
            case R.id.edit_collection:
                mPresenter.onEditSelected();
                break;
            case R.id.delete_collection:
                mPresenter.onDeleteSelected();
                break;
            case R.id.share_collection:
                mPresenter.onShareSelected();
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }
        return isHandled;
    }

    @Override
    public void showListMenu(boolean isReadOnly, boolean isOwner) {
        getMenuInflater().inflate(R.menu.collections_menu_list, mMenu);

        // A read-only collection, or one not owned by the viewer, hides both edit and delete.
        if (isReadOnly || !isOwner) {
            mMenu.findItem(R.id.delete_collection).setVisible(false);
            mMenu.findItem(R.id.edit_collection).setVisible(false);
        }
        tintMenuIcons(mMenu);
        // After this the menu is reachable again only through another onCreateOptionsMenu pass,
        // which refreshOptionsMenu triggers by invalidating the menu.
        mMenu = null;  // remove the reference
    }

    @Override
    public void showMapMenu(boolean isReadOnly, boolean isOwner) {
        getMenuInflater().inflate(R.menu.collections_menu_map, mMenu);

        if (isReadOnly || !isOwner) {
            mMenu.findItem(R.id.delete_collection).setVisible(false);
            mMenu.findItem(R.id.edit_collection).setVisible(false);
        }
        tintMenuIcons(mMenu);
        mMenu = null;  // remove the reference
    }

    @Override
    public void showToast(String text) {
        AppData.instance().getToaster().show(text, Toast.LENGTH_SHORT);
    }

    @Override
    public void refreshOptionsMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public void showListFragment(Collection collection, boolean readOnly) {
        // Lookup order: the cached field, then the fragment manager by tag, which finds a fragment
        // restored after recreation, and only then a new instance built from the collection and
        // readOnly flag.
        if (null == mListFragment) {
            mListFragment = (CollectionDetailsListFragmentV2) getSupportFragmentManager().findFragmentByTag("collection_list_fragment");
            if (null == mListFragment) {
                mListFragment = CollectionDetailsListContractV2.CollectionDetailsListArguments.newInstance(collection, readOnly);
            }
        }

        // Replacing only when not yet added keeps repeated calls from re-adding the same instance.
        // The list is not put on the back stack.
        if (!mListFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.view_fragment, mListFragment, "collection_list_fragment").commit();
        }
    }

    @Override
    public void showMapFragment(Collection collection, boolean readOnly) {
        // The app bar collapses before the map is shown; popMapFragment and onBackPressed expand
        // it again.
        mAppBar.setExpanded(false);
        if (null == mMapFragment) {
            mMapFragment = (CollectionDetailsMapFragmentV2) getSupportFragmentManager().findFragmentByTag("collection_map_fragment");
            if (null == mMapFragment) {
                mMapFragment = CollectionDetailsMapContractV2.CollectionDetailsMapArguments.newInstance(collection, readOnly);
            }
        }

        if (!mMapFragment.isAdded()) {
            // addToBackStack lets both back and popMapFragment's popBackStack return to the
            // fragment it replaced.
            getSupportFragmentManager().beginTransaction().replace(R.id.view_fragment, mMapFragment, "collection_map_fragment").addToBackStack(null).commit();
        }
    }

    @Override
    public void setCollectionName(String name) {
        // A rename only reaches the list fragment once it exists; before that the call does
        // nothing.
        if (null != mListFragment) {
            mListFragment.setCollectionName(name);
        }
    }

    @Override
    public void popMapFragment() {
        mAppBar.setExpanded(true);
        if (null != mMapFragment) {
            // The back stack is popped only when the map is visible, so a call while the list is
            // showing leaves it untouched.
            if (mMapFragment.isVisible()) {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void showShareSheet(Collection collection) {
        // The share sheet opens in its peeked state with text built from the collection.
        new ShareSheet(this, new CollectionShareFormatter(collection)).show(BottomSheetLayout.State.PEEKED);
    }

    @Override
    public void showEditDialog(String collectionName, boolean isPrivate) {
        EditCollectionDialog dialog = EditCollectionDialog.newInstance(collectionName, isPrivate);
        dialog.show(getSupportFragmentManager(), null);
        // The save callback is attached after show. It hands the edited title and privacy flag to
        // the presenter, which decides what to do with them.
        dialog.setOnSaveListener(new BaseCollectionDialog.OnSaveListener() {
            @Override
            public void onSave(String title, boolean isPrivate) {
                mPresenter.onCollectionEdited(title, isPrivate);
            }
        });
    }

    @Override
    public void showDeleteConfirmation() {
        // The dialog has no title and two buttons, no and yes. The listener below calls
        // onDeleteConfirmed without checking the button index it receives.
        TwoButtonDialog dialog = TwoButtonDialog.newInstance(null, getString(R.string.delete_collection_confirmation), getString(R.string.no), getString(R.string.yes));
        dialog.setOnButtonClickListener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.onDeleteConfirmed();
            }
        });

        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void loadHeaderPhoto(String collectionName, Photo photo) {
        // Set the collection name header
        if (null != mListFragment) {
            // The header name is refreshed only while the list fragment is visible.
            if (mListFragment.isVisible()) {
                setCollectionName(collectionName);
            }
        }

        // A null photo leaves the url null, and both values still go to the loader.
        String url = null;
        if (photo != null) {
            url = photo.getUrl();
        }

        ImageLoader.with(this).load(url, photo).setBitmapCallback(new ImageLoader.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // Each loaded bitmap is analysed by Palette, and the result arrives asynchronously
                // in mPaletteListener.
                Palette.from(bitmap).generate(mPaletteListener);
            }
        }).into(mPhotoView);
    }

    @Override
    public CollectionDetailsContractV2.CollectionDetailsPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Tints every menu icon white so it stays visible on the toolbar; items without an icon are
     * skipped.
     */
    private void tintMenuIcons(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();

            if (drawable != null) {
                drawable = IconTinter.tint(drawable, ContextCompat.getColor(this, R.color.white_interface));
                menu.getItem(i).setIcon(drawable);
            }
        }
    }

    /**
     * Passes the theme primary color, or red_dark_interface when the theme lacks it, to
     * palette.getColor as the fallback. The result replaces both scrim colors set in onCreate.
     */
    private Palette.PaletteListener mPaletteListener = new Palette.PaletteListener() {
        @Override
        public void onGenerated(Palette palette) {
            TypedArray attrs = getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary});
            int primaryColor = palette.getColor(attrs.getColor(0, ContextCompat.getColor(ActivityCollectionDetailsV2.this, R.color.red_dark_interface)));
            attrs.recycle();
            mCollapsingToolbar.setStatusBarScrimColor(primaryColor);
            mCollapsingToolbar.setContentScrimColor(primaryColor);
        }
    };

}
