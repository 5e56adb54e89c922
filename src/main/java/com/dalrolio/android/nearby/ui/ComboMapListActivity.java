/*
 * Shows a map above a draggable list sheet, with a ViewPager of list pages whose count and
 * adapters come from subclasses. A vertical offset on the animation layout moves the sheet: a
 * positive offset expands the map, and dragging back to zero collapses it and hides the list
 * container. The activity links itself and one shared SheetTouchHandler into each list fragment,
 * both when the pager adapter creates it and again in onAttachFragment. The map fragment is linked
 * when found by tag or added in onResumeFragments. The mapExpanded flag is saved and restored, and
 * it decides how the back key, toggles and measuring place the sheet.
 */
package com.dalrolio.android.nearby.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalrolio.android.R;
import com.dalrolio.android.adapters.ListItemAdapter;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.combomap.ComboListFragment;
import com.dalrolio.android.combomap.ContainerTouchListener;
import com.dalrolio.android.combomap.MapFragment;
import com.dalrolio.android.combomap.PageChangeListener;
import com.dalrolio.android.combomap.PagerTouchListener;
import com.dalrolio.android.fragment.FragmentManager;
import com.dalrolio.android.fragment.FragmentTransaction;
import com.dalrolio.android.fragment.PagerFragmentAdapter;
import com.dalrolio.android.instancestate.InstanceStateLogger;
import com.dalrolio.android.items.ListItem;
import com.dalrolio.android.selection.ItemSelection;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.panels.PanelLoading;

public abstract class ComboMapListActivity<T extends ListItem> extends YelpActivity implements MapFragment.MapCallbacks<T>, ComboListFragment.ListCallbacks<T> {
    public AnimationFrameLayout animationLayout;
    public View listContainer;
    public boolean listLoaded;
    public PanelLoading loadingPanel;
    public ComboPagerAdapter pagerAdapter;
    public ItemSelectionListener selectionCallbacks;
    public SheetTouchHandler sheetTouchListener;
    public ViewPager viewPager;
    /**
     * Restored from the "map_expanded" bundle key. It picks the start position after measuring,
     * the direction of toggleMap and what back does. In the shown code it is only ever cleared, by
     * collapseSheet.
     */
    public boolean mapExpanded = false;
    public RelativeLayout mapContainer;
    public MapFragment<T> mapFragment;

    /**
     * Turns untyped selection callbacks into typed ones. It casts to ListItem and then makes an
     * unchecked cast to T, so an object that is not a ListItem throws ClassCastException.
     */
    private class ItemSelectionListener implements ItemSelection.SelectionListener<T> {
        public ItemSelectionListener() {
        }

        @Override
        public void onItemViewed(Object object) {
            ListItem listItem = (ListItem) object;
            ComboMapListActivity.this.onItemViewed((T) listItem);
        }

        @Override
        public void onItemSelected(Object object) {
            ListItem listItem = (ListItem) object;
            ComboMapListActivity.this.onItemSelected((T) listItem);
        }
    }

    /**
     * Holds the state of one drag. dragging is true from the first MOVE until release or collapse.
     * touchPending is true from DOWN until the finger passes the touch slop. startOffset is the
     * layout offset when the drag began. velocityTracker is non-null only while a drag is live.
     */
    private class SheetTouchHandler implements ComboListFragment.SheetCallbacks<T>, AnimationFrameLayout.TouchHandler {
        public boolean dragging;
        public float dragStartY;
        public int startOffset;
        public boolean touchPending;
        public VelocityTracker velocityTracker;

        public SheetTouchHandler() {
            this.dragging = false;
            this.touchPending = false;
            this.startOffset = 0;
        }

        /**
         * Returns true while it is using a vertical drag. DOWN is not taken, so children still get
         * it. MOVE moves the sheet. UP and CANCEL share the release branch, and any other action
         * returns false.
         */
        @SuppressLint("NewApi")
        public boolean handleTouch(MotionEvent event) {
            int action = event.getAction();
            boolean handled = false;
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        // The first MOVE starts the drag. Raw screen Y is recorded because it does
                        // not change as the layout under the finger moves.
                        if (!this.dragging) {
                            this.dragStartY = event.getRawY();
                            this.startOffset = ComboMapListActivity.this.animationLayout.getOffset();
                            this.dragging = true;
                            this.touchPending = true;
                            this.velocityTracker = VelocityTracker.obtain();
                            this.velocityTracker.clear();
                        }
                        int scaledTouchSlop = ViewConfiguration.get(ComboMapListActivity.this).getScaledTouchSlop();
                        // The drag only starts once the finger has moved past the touch slop.
                        if (this.touchPending && Math.abs(event.getRawY() - this.dragStartY) < scaledTouchSlop) {
                            return true;
                        }
                        this.touchPending = false;
                        // Finger travel is added to the offset at drag start. For example, a start
                        // offset of 200, a drag start Y of 500 and a current Y of 450 give 150, so
                        // dragging down raises the offset.
                        int offset = (int) (event.getRawY() - this.dragStartY + this.startOffset);
                        // Reaching zero or less collapses the sheet and ends the drag. Nulling the
                        // tracker lets the release branch take its null-checked reset path.
                        // Returning false passes later events on.
                        if (offset <= 0) {
                            collapseSheet();
                            ComboMapListActivity.this.animationLayout.setOffset(0);
                            this.dragging = false;
                            this.velocityTracker.recycle();
                            this.velocityTracker = null;
                            return false;
                        }
                        if (offset > 0) {
                            ComboMapListActivity.this.mapFragment.onExpand();
                        }
                        int maxOffset = ComboMapListActivity.this.animationLayout.getMaxOffset();
                        // The offset is capped at the maximum. With a maximum of 900 and an offset
                        // of 950, it is set to 900. A capped move is not added to the velocity
                        // tracker.
                        if (offset >= maxOffset) {
                            ComboMapListActivity.this.animationLayout.setOffset(maxOffset);
                            return true;
                        }
                        ComboMapListActivity.this.animationLayout.setOffset(offset);
                        // The event is copied and moved to raw coordinates, so velocity is
                        // measured in screen space like dragStartY. The copy is recycled, but the
                        // original event is not touched.
                        MotionEvent rawEvent = MotionEvent.obtain(event);
                        rawEvent.setLocation(event.getRawX(), event.getRawY());
                        this.velocityTracker.addMovement(rawEvent);
                        rawEvent.recycle();
                        return true;
                    }
                    if (action != MotionEvent.ACTION_CANCEL) {
                        return false;
                    }
                }
                // The sheet is flung only if the finger passed the slop.
                // computeCurrentVelocity(1000) gives pixels per second. A negative, upward speed
                // animates up; any other speed animates down and shows the handle. A touch that
                // never passed the slop just resets the state.
                if (this.dragging && !this.touchPending) {
                    this.dragging = false;
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = this.velocityTracker.getYVelocity();
                    if (yVelocity < 0.0f) {
                        ComboMapListActivity.this.animationLayout.animateUp(yVelocity);
                    } else {
                        ComboMapListActivity.this.animationLayout.animateDown(yVelocity);
                        ComboListFragment<T> currentListFragment = ComboMapListActivity.this.getCurrentListFragment();
                        if (currentListFragment != null) {
                            currentListFragment.showHandleImage();
                        }
                    }
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    handled = true;
                } else {
                    this.dragging = false;
                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                }
            }
            return handled;
        }

        /**
         * The map padding is reset and the map refreshed only when it was expanded, and it is
         * refreshed only if it is loaded. The list container is then hidden (8 is View.GONE),
         * mapExpanded is cleared and the handle image is hidden.
         */
        public void collapseSheet() {
            MapFragment<T> mapFragment = ComboMapListActivity.this.getMapFragment();
            if (mapFragment.expanded) {
                mapFragment.expanded = false;
                mapFragment.setTopPadding(mapFragment.topPadding);
                if (mapFragment.map.isLoaded()) {
                    mapFragment.refreshMap();
                }
            }
            ComboMapListActivity.this.listContainer.setVisibility(8);
            ComboMapListActivity.this.mapExpanded = false;
            ComboListFragment<T> currentListFragment = ComboMapListActivity.this.getCurrentListFragment();
            if (currentListFragment != null) {
                currentListFragment.hideHandleImage();
            }
        }

        /**
         * The list is scrolled to its first row, and then the sheet moves the other way from its
         * current state at a fixed speed of 5000.
         */
        public void toggleMap(ComboListFragment<T> comboListFragment) {
            comboListFragment.ensureList();
            comboListFragment.listView.setSelection(0);
            if (ComboMapListActivity.this.mapExpanded) {
                ComboMapListActivity.this.animationLayout.animateUp(5000.0f);
                return;
            }
            ComboMapListActivity.this.getMapFragment().onExpand();
            ComboMapListActivity.this.animationLayout.animateDown(5000.0f);
        }

        /**
         * A DOWN marks the touch as pending, so the next MOVE must pass the slop before it drags.
         * This always returns false, so the touch is never used here.
         */
        public boolean onTouchStart(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            this.touchPending = true;
            return false;
        }
    }

    /**
     * The default is one page. ComboPagerAdapter.getCount reads this, so subclasses override it to
     * add pages.
     */
    public int getPageCount() {
        return 1;
    }

    /**
     * Called with a fragment's position through getListAdapter, once for each adapter request.
     */
    public abstract ListItemAdapter<?> createListAdapter(int i);

    public abstract void onItemSelected(T t);

    public abstract void onItemViewed(T t);

    public abstract void bindListItem(ComboListFragment<T> comboListFragment, Object item);

    public MapFragment<T> getMapFragment() {
        return this.mapFragment;
    }

    public ViewPager getViewPager() {
        return this.viewPager;
    }

    @Override
    public ItemSelection.SelectionListener<T> getSelectionListener() {
        return this.selectionCallbacks;
    }

    public ComboPagerAdapter createPagerAdapter() {
        return new ComboPagerAdapter(getSupportFragmentManager());
    }

    /**
     * Asks the adapter for the item at the index that viewPager.d() returns. It returns null
     * before the adapter exists or when that item is not a ComboListFragment.
     */
    public ComboListFragment<T> getCurrentListFragment() {
        if (this.pagerAdapter == null) {
            return null;
        }
        ViewPager viewPager = this.viewPager;
        Object item = this.pagerAdapter.instantiateItem(viewPager, viewPager.d());
        if (item instanceof ComboListFragment) {
            return (ComboListFragment<T>) item;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.combo_map_list_activity);
        if (bundle != null) {
            // mapExpanded is restored before anything reads it, including the pager's getItem and
            // onListMeasured.
            this.mapExpanded = bundle.getBoolean("map_expanded");
        }
        // During super.onCreate, onAttachFragment may already have made the handler for restored
        // list fragments. Creating it only when absent keeps a single shared handler.
        if (this.sheetTouchListener == null) {
            this.sheetTouchListener = new SheetTouchHandler();
        }
        this.selectionCallbacks = new ItemSelectionListener();
        this.animationLayout = (AnimationFrameLayout) findViewById(R.id.animation_layout);
        this.viewPager = (ViewPager) findViewById(R.id.pager);
        this.mapContainer = (RelativeLayout) findViewById(R.id.map_container);
        this.listContainer = findViewById(R.id.list_container);
        this.loadingPanel = (PanelLoading) findViewById(R.id.loading_panel);
        this.listContainer.setOnTouchListener(new ContainerTouchListener(this));
        // The adapter is made after sheetTouchListener exists, because getItem passes that handler
        // to each new page.
        this.pagerAdapter = createPagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.d(new PageChangeListener(this));
        this.viewPager.setOnTouchListener(new PagerTouchListener(this));
        this.animationLayout.setTouchHandler(this.sheetTouchListener);
    }

    @Override
    @SuppressLint({"CommitTransaction"})
    public void onResumeFragments() {
        super.onResumeFragments();
        // After recreation, onAttachFragment or the "map_tag" lookup may already supply the map
        // fragment. A new one is added to map_frame only when neither finds it.
        if (this.mapFragment == null) {
            this.mapFragment = (MapFragment<T>) getSupportFragmentManager().findFragmentByTag("map_tag");
            if (this.mapFragment == null) {
                this.mapFragment = new MapFragment<>();
                this.mapFragment.callbacks = this;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.doAddOp(R.id.map_frame, this.mapFragment, "map_tag", 1);
                transaction.a();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the map is expanded, back animates the sheet up instead of leaving the activity.
        if (this.mapExpanded) {
            this.animationLayout.animateUp(5000.0f);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onListLoaded(ComboListFragment<T> comboListFragment) {
        // onListReady runs once per activity instance, for the first list to load on any page,
        // because the shown code only ever sets listLoaded to true.
        if (!this.listLoaded) {
            onListReady();
            this.listLoaded = true;
        }
    }

    @Override
    public void onListMeasured(ComboListFragment<T> comboListFragment) {
        // The maximum offset is the map container height minus the peek height. For example, 1200
        // − 300 = 900, so a fully lowered sheet still shows its peek area. The sheet is then
        // placed to match mapExpanded.
        int peekHeight = comboListFragment.getPeekHeight();
        this.animationLayout.setMinOffset(0);
        this.animationLayout.setMaxOffset(this.mapContainer.getMeasuredHeight() - peekHeight);
        if (this.mapExpanded) {
            this.animationLayout.moveToBottom();
        } else {
            this.animationLayout.moveToTop();
        }
        int height = this.mapContainer.getHeight();
        int i = comboListFragment.handleView.getMeasuredHeight();
        // The list fills the width (-1 is MATCH_PARENT), and its height is the map container
        // height minus the handle and subheader heights.
        this.listContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1, height - (comboListFragment.subheaderView.getMeasuredHeight() + i)));
        MapFragment<T> mapFragment = this.mapFragment;
        i = comboListFragment.headerView.getMeasuredHeight();
        // The top padding is the header plus subheader height. It is refreshed at once only when
        // the map is collapsed and loaded. Otherwise collapseSheet applies the stored value later
        // through setTopPadding.
        mapFragment.topPadding = comboListFragment.subheaderView.getMeasuredHeight() + i;
        if (!mapFragment.expanded && mapFragment.map.isLoaded()) {
            mapFragment.refreshMap();
        }
        // The existing panel parameters are copied, and the top margin is set to the header plus
        // subheader height, so the loading panel sits below them.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(this.loadingPanel.getLayoutParams());
        i = comboListFragment.headerView.getMeasuredHeight();
        marginLayoutParams.topMargin = comboListFragment.subheaderView.getMeasuredHeight() + i;
        this.loadingPanel.setLayoutParams(new RelativeLayout.LayoutParams(marginLayoutParams));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The same key that onCreate reads back.
        bundle.putBoolean("map_expanded", this.mapExpanded);
        InstanceStateLogger.logState(getClass().getName(), bundle, false);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Fragments recreated by the fragment manager skip getItem and the creation path in
        // onResumeFragments, so their callbacks and the shared sheet handler are linked again
        // here.
        if (fragment instanceof MapFragment) {
            this.mapFragment = (MapFragment<T>) fragment;
            this.mapFragment.callbacks = this;
        } else if (fragment instanceof ComboListFragment) {
            if (this.sheetTouchListener == null) {
                this.sheetTouchListener = new SheetTouchHandler();
            }
            ComboListFragment<T> comboListFragment = (ComboListFragment<T>) fragment;
            comboListFragment.sheetCallbacks = this.sheetTouchListener;
            comboListFragment.listCallbacks = this;
        }
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    public void onMapHidden() {
    }

    public void onListReady() {
    }

    @Override
    public void onMapEvent() {
    }

    @Override
    public ListAdapter getListAdapter(ComboListFragment<T> comboListFragment) {
        // Each page's adapter depends only on its stored position, which the subclass maps to
        // content.
        return createListAdapter(comboListFragment.position);
    }

    /**
     * Animates the sheet up at a fixed speed and shows the loading panel (0 is View.VISIBLE).
     * stopLoading hides it with View.GONE.
     */
    public void showLoading() {
        this.animationLayout.animateUp(5000.0f);
        this.loadingPanel.setVisibility(0);
    }

    public void stopLoading() {
        this.loadingPanel.setVisibility(8);
    }

    /**
     * Uses only mapExpanded, not position, to decide whether the current page shows its handle
     * image.
     */
    public void updateListScroll(int position) {
        ComboListFragment<T> currentListFragment = getCurrentListFragment();
        if (currentListFragment != null) {
            if (this.mapExpanded) {
                currentListFragment.showHandleImage();
            } else {
                currentListFragment.hideHandleImage();
            }
        }
    }

    /**
     * Must be called only when a current list fragment exists, because the fragment is used
     * without a null check. The adapter is rebuilt through the fragment's listCallbacks, and then
     * the pager is notified.
     */
    public void refreshList() {
        ComboListFragment<T> currentListFragment = getCurrentListFragment();
        currentListFragment.setListAdapter(currentListFragment.listCallbacks.getListAdapter(currentListFragment));
        this.pagerAdapter.notifyDataSetChanged();
    }

    public class ComboPagerAdapter extends PagerFragmentAdapter {
        public ComboPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return ComboMapListActivity.this.getPageCount();
        }

        /**
         * Each call builds a new list fragment. Its arguments hold the position, the handle
         * visibility taken from mapExpanded at that moment, and the header layout. The callbacks
         * are set as plain fields, and these do not survive recreation, so onAttachFragment sets
         * them again.
         */
        @Override
        public Fragment getItem(int position) {
            boolean mapExpanded = ComboMapListActivity.this.mapExpanded;
            ComboListFragment<T> comboListFragment = new ComboListFragment<>();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putBoolean("show_handle_image", mapExpanded);
            bundle.putInt("header_view_resource_id_key", R.layout.combo_map_list_header);
            comboListFragment.setArguments(bundle);
            comboListFragment.sheetCallbacks = ComboMapListActivity.this.sheetTouchListener;
            comboListFragment.listCallbacks = ComboMapListActivity.this;
            return comboListFragment;
        }
    }
}
