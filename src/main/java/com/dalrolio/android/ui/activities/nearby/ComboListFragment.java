/*
 * Shows a list with an inflated header and a blank footer, and resizes the footer after layout so
 * that the header plus items fill at least the list's height. The list position and handle flag
 * come from the fragment arguments or saved state. The pull-down callback, load callback and
 * adapter provider must be set before onActivityCreated for that step to install them. The adapter
 * provider creates the adapter and is told when the fragment is attached and each time the layout
 * listener runs.
 */
package com.dalrolio.android.ui.activities.nearby;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.lists.Listable;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.support.YelpListFragment;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.ui.util.ScrollToLoadListView;
import com.dalrolio.android.ui.util.ViewAnimations;

public class ComboListFragment<T extends Listable> extends YelpListFragment {
    /**
     * Read from saved state or arguments and written back on save; this fragment only exposes it
     * through getListPosition.
     */
    private int listPosition = 0;
    private PullDownCallback<T> pullDownCallback;
    private Runnable loadNeededCallback;
    private AdapterProvider<T> adapterProvider;

    private View headerView;
    private View footerView;
    private View transparentHeader;
    private View shadowHeader;
    private RelativeLayout titleLayout;
    private boolean showHandleImage = false;

    public static <E extends Listable> ComboListFragment<E> newInstance(int defaultListPosition,
                                                                        boolean showHandleImageOnLoad) {
        // The argument keys match those read in onCreate and written in onSaveInstanceState.
        ComboListFragment<E> fragment = new ComboListFragment<E>();
        Bundle args = new Bundle();
        args.putInt("position", defaultListPosition);
        args.putBoolean("show_handle_image", showHandleImageOnLoad);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the original arguments, so a handle shown or hidden
        // later survives recreation.
        if (savedInstanceState != null) {
            listPosition = savedInstanceState.getInt("position");
            showHandleImage = savedInstanceState.getBoolean("show_handle_image");
        } else if (getArguments() != null) {
            listPosition = getArguments().getInt("position");
            showHandleImage = getArguments().getBoolean("show_handle_image");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (pullDownCallback != null) {
            getScrollListView().setOnPullDownCallback(pullDownCallback);
        }

        if (loadNeededCallback != null) {
            getScrollListView().setOnLoadNeeded(loadNeededCallback);
        }
        // The layout listener is registered here and removed either on its first run or in
        // onDestroyView.
        getScrollListView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        footerView = createFooterView();
        headerView = createHeaderView();
        // Headers and footers are added before setListAdapter; on older platform versions ListView
        // rejects addHeaderView after an adapter is set. The header is selectable so it reaches
        // onListItemClick, while the footer is not.
        getScrollListView().addHeaderView(headerView, null, true);
        getScrollListView().addFooterView(footerView, null, false);
        getScrollListView().setBackgroundDrawable(null);
        getScrollListView().setSelector(android.R.color.transparent);

        if (adapterProvider != null) {
            setListAdapter(adapterProvider.createAdapter(this));
            adapterProvider.onFragmentAttached(this);
        }
    }

    /**
     * Keeps references to the header's sub-views for the height getters and handle methods. These
     * stay null until this runs.
     */
    protected View createHeaderView() {
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.combo_list_header,
                getScrollListView(), false);
        transparentHeader = headerView.findViewById(R.id.transparent_header);
        shadowHeader = headerView.findViewById(R.id.shadow_header);
        titleLayout = (RelativeLayout) headerView.findViewById(R.id.title_layout);

        if (showHandleImage) {
            headerView.findViewById(R.id.handle).setVisibility(View.VISIBLE);
        }

        return headerView;
    }

    protected View createFooterView() {
        View footerView = new View(getActivity());
        footerView.setBackgroundResource(android.R.color.white);
        // The footer starts at zero height; the layout listener later gives it its real height.
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        return footerView;
    }

    public void updateLoadState() {
        // Needs an adapter provider; the list adapter is replaced with a freshly created one.
        setListAdapter(adapterProvider.createAdapter(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardUtils.removeGlobalLayoutListener(getScrollListView(), layoutListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("position", listPosition);
        outState.putBoolean("show_handle_image", showHandleImage);
    }

    public int getListPosition() {
        return listPosition;
    }

    public int getHeaderHeight() {
        getScrollListView().measure(getScrollListView().getWidth(), getScrollListView().getHeight());
        return headerView.getMeasuredHeight();
    }

    public int getFooterHeight() {
        getScrollListView().measure(getScrollListView().getWidth(), getScrollListView().getHeight());
        return footerView.getMeasuredHeight();
    }

    /**
     * These use the views' last measured heights, so they return meaningful values only after a
     * measure pass.
     */
    public int getTitleAreaHeight() {
        return titleLayout.getMeasuredHeight() + shadowHeader.getMeasuredHeight();
    }

    public int getTransparentAreaHeight() {
        return transparentHeader.getMeasuredHeight() + shadowHeader.getMeasuredHeight();
    }

    private boolean isHeaderView(View v) {
        return (v == headerView);
    }

    public void showHandle() {
        if (titleLayout != null) {
            ImageView handle = (ImageView) titleLayout.findViewById(R.id.handle);
            // Fades in only from GONE and records the flag so a recreated header shows the handle
            // again.
            if (handle.getVisibility() == View.GONE) {
                ViewAnimations.fadeIn(handle, ViewAnimations.DEFAULT_DURATION);
                showHandleImage = true;
            }
        }
    }

    public void hideHandle() {
        if (titleLayout != null) {
            ImageView handle = (ImageView) titleLayout.findViewById(R.id.handle);
            // Fades out only from VISIBLE and clears the saved flag.
            if (handle.getVisibility() == View.VISIBLE) {
                ViewAnimations.fadeOut(handle, ViewAnimations.DEFAULT_DURATION);
                showHandleImage = false;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // With no callback, clicks are ignored. A header click goes to onHeaderClicked, other rows
        // only when their item is Parcelable, and any other row does nothing.
        if (pullDownCallback != null) {
            Object target = l.getItemAtPosition(position);
            if (isHeaderView(v)) {
                pullDownCallback.onHeaderClicked(this);
            } else if (target instanceof Parcelable) {
                pullDownCallback.onItemClicked(this, target);
            }
        }
    }

    public void setPullDownCallback(PullDownCallback<T> pullDownCallback) {
        this.pullDownCallback = pullDownCallback;
    }

    public void setAdapterProvider(AdapterProvider<T> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    /**
     * Whether the page is set up (its title given): a page shows its list once ready, and hides
     * it while not.
     */
    public void setReady(boolean ready) {
        if (getView() != null) {
            getView().setVisibility(ready ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setHeaderTitle(String title) {
        if (headerView != null) {
            TextView titleTV = (TextView) headerView.findViewById(R.id.title);
            titleTV.setText(title);
        }
    }

    /**
     * Package-visible so the same calculation can run from triggerLayoutUpdate.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            // Removing itself first limits the automatic run to one layout pass.
            KeyboardUtils.removeGlobalLayoutListener(getScrollListView(), this);

            int headerHeight = getHeaderHeight();
            int footerHeight = getFooterHeight();
            int listViewHeight = getScrollListView().getHeight();
            int listViewWidth = getScrollListView().getWidth();

            if (adapterProvider != null) {
                // The provider is notified before item heights are summed.
                adapterProvider.onFragmentLayout(ComboListFragment.this);
            }

            int allContentsHeight = 0;
            // Sum the measured heights of all list items to size the footer.
            View contents = null;
            // Requires a list adapter. Each item view is rebuilt through getView, reusing the
            // previous one as the convert view, and measured with the list's width and height as
            // upper bounds.
            for (int contentsIndex = 0; contentsIndex < getListAdapter().getCount(); contentsIndex++) {
                contents = getListAdapter()
                        .getView(contentsIndex, contents, getScrollListView());
                contents.measure(View.MeasureSpec.makeMeasureSpec(listViewWidth, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(listViewHeight, View.MeasureSpec.AT_MOST));
                allContentsHeight += contents.getMeasuredHeight();
            }

            // For example, a 1000 px list with a 200 px header and three 150 px items (450 px)
            // gets a 350 px footer. When the content fills the list or overflows it, the footer
            // wraps its content instead.
            if (allContentsHeight + headerHeight < listViewHeight) {
                int pushFooterView = listViewHeight - (allContentsHeight + getHeaderHeight());
                footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        pushFooterView));
            } else {
                footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
            }
        }
    };

    /**
     * Runs the same footer calculation on demand. Any IllegalStateException raised during it is
     * dropped and the call returns quietly.
     */
    public void triggerLayoutUpdate() {
        try {
            layoutListener.onGlobalLayout();
        } catch (IllegalStateException ignore) {
        }
    }

    /**
     * Adds item and header click callbacks to the list's pull-down callback.
     */
    public interface PullDownCallback<T extends Listable> extends ScrollToLoadListView.OnPullDownCallback {
        void onItemClicked(ComboListFragment<T> comboListFragment, Object target);

        void onHeaderClicked(ComboListFragment<T> comboListFragment);
    }

    /**
     * createAdapter is called in onActivityCreated and updateLoadState. onFragmentAttached follows
     * the first adapter being set, and onFragmentLayout runs during each layout-listener pass.
     */
    public interface AdapterProvider<T extends Listable> {
        ListAdapter createAdapter(ComboListFragment<T> comboListFragment);

        void onFragmentLayout(ComboListFragment<T> comboListFragment);

        void onFragmentAttached(ComboListFragment<T> fragment);
    }
}
