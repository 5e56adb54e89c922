package com.dalrolio.android.ui.activities.nearby;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalrolio.android.R;
import com.dalrolio.android.lists.Listable;
import com.dalrolio.android.serializable.SerializableListItem;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.map.MapDataSource;
import com.dalrolio.android.ui.util.ItemAdapter;

import android.widget.ListAdapter;

/**
 * A screen of pages of items, each page a list over the map of its items. The list's header leaves
 * the map visible above the rows; pulling the list down or tapping its header shows the whole
 * map, tapping the header again (or back) brings the list back. Swiping to another page shows
 * that page's items on the map.
 */
public abstract class ComboMapListActivity extends YelpActivity
        implements ComboListFragment.PullDownCallback<Listable>, ComboListFragment.AdapterProvider<Listable> {

    private ViewPager pager;
    private ComboMapFragment mapFragment;
    private final SparseArray<ComboListFragment<Listable>> pages = new SparseArray<>();
    private boolean mapExpanded;
    /** The number of pages the pager was last told of. */
    private int shownPageCount;
    /** Whether the whole map shows, the pages moved down to their titles. */
    protected boolean mapMode;

    /** A map pin was tapped: its item is selected. */
    public abstract void onMapItemSelected(SerializableListItem item);

    /** The selected map pin was tapped again: its item opens. */
    public abstract void onMapItemOpened(SerializableListItem item);

    /** A row of a page was tapped. */
    public abstract void onListItemClick(ComboListFragment parent, Object item);

    /** What draws the map and hears its pins. */
    public abstract MapDataSource createMapDataSource();

    /** A page's list is attached: the screen gives it its title. */
    public abstract void setUpFragment(ComboListFragment parent);

    /** The map is ready and the screen has its items: the map shows the first page's. */
    public abstract void initializeMap();

    /** The adapter of the rows of the page at this index. */
    protected abstract ItemAdapter<?> createAdapter(int areaIndex);

    /** The number of pages: one, unless the screen has several. */
    protected int getItemCount() {
        return 1;
    }

    /** Whether the screen has its items: a screen handed them in its intent has them from the start. */
    public boolean hasData() {
        return true;
    }

    /** Shows the page the screen opens on: the first, unless the screen says otherwise. */
    public void scrollToStartPosition() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.combo_map_list, (android.view.ViewGroup) getContentFrameView());
        pager = findViewById(R.id.combo_pager);
        pager.setAdapter(createFragmentAdapter());
        shownPageCount = getItemCount();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showBusinessAt(position);
            }
        });
        mapFragment = (ComboMapFragment) getSupportFragmentManager().findFragmentById(R.id.combo_map);
        if (mapFragment == null) {
            mapFragment = new ComboMapFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.combo_map, mapFragment).commitNow();
        }
        if (savedInstanceState == null && getItemCount() > 0) {
            scrollToStartPosition();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ComboListFragment) {
            ComboListFragment<Listable> page = (ComboListFragment<Listable>) fragment;
            page.setAdapterProvider(this);
            page.setPullDownCallback(this);
        }
    }

    /** The pages' adapter: each page's list fragment, made by the screen. */
    public FragmentAdapter createFragmentAdapter() {
        return new FragmentAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment createFragment(int position) {
                return ComboListFragment.newInstance(position, true);
            }
        };
    }

    /** Makes the list fragment of each page, as many pages as the screen has. */
    public abstract class FragmentAdapter extends FragmentStatePagerAdapter {
        public FragmentAdapter(androidx.fragment.app.FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public abstract Fragment createFragment(int position);

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return getItemCount();
        }
    }

    public ViewPager getPager() {
        return pager;
    }

    public ComboMapFragment getMapFragment() {
        return mapFragment;
    }

    /** The list of the page shown, or null before it is attached. */
    public ComboListFragment getCurrentFragment() {
        return pages.get(pager.getCurrentItem());
    }

    /** The screen's pages or their items changed: the pages and their lists show them anew. */
    protected void notifyPagesChanged() {
        boolean first = shownPageCount == 0;
        shownPageCount = getItemCount();
        pager.getAdapter().notifyDataSetChanged();
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).updateLoadState();
        }
        if (first && getItemCount() > 0) {
            scrollToStartPosition();
        }
    }

    /** The page at this index is now the one shown. */
    protected void showBusinessAt(int areaIndex) {
        ComboListFragment<Listable> page = pages.get(areaIndex);
        if (page != null) {
            page.triggerLayoutUpdate();
        }
    }

    public void showLoading() {
        enableLoading();
    }

    public void hideLoading() {
        disableLoading();
    }

    @Override
    public ListAdapter createAdapter(ComboListFragment<Listable> comboListFragment) {
        return createAdapter(comboListFragment.getListPosition());
    }

    @Override
    public void onFragmentLayout(ComboListFragment<Listable> comboListFragment) {
    }

    @Override
    public void onFragmentAttached(ComboListFragment<Listable> fragment) {
        pages.put(fragment.getListPosition(), fragment);
        setUpFragment(fragment);
    }

    @Override
    public void onItemClicked(ComboListFragment<Listable> comboListFragment, Object target) {
        onListItemClick(comboListFragment, target);
    }

    @Override
    public void onHeaderClicked(ComboListFragment<Listable> comboListFragment) {
        setMapExpanded(!mapExpanded);
    }

    @Override
    public void onPulledDown() {
        setMapExpanded(true);
    }

    @Override
    public void onBackPressed() {
        if (mapExpanded) {
            setMapExpanded(false);
        } else {
            super.onBackPressed();
        }
    }

    /** Moves the pages down to their titles, showing the whole map, or back up over it. */
    private void setMapExpanded(boolean expanded) {
        mapExpanded = expanded;
        mapMode = expanded;
        ComboListFragment page = getCurrentFragment();
        float offset = expanded && page != null ? pager.getHeight() - page.getTitleAreaHeight() : 0;
        pager.animate().translationY(offset).start();
    }

    /** The map's pins tell the screen about the items tapped. */
    MapDataSource.MarkerClickListener<SerializableListItem> markerListener() {
        return new MapDataSource.MarkerClickListener<SerializableListItem>() {
            @Override
            public void onMarkerSelected(SerializableListItem item) {
                onMapItemSelected(item);
            }

            @Override
            public void onMarkerClicked(SerializableListItem item) {
                onMapItemOpened(item);
            }
        };
    }
}
