/*
 * Shows a list whose rows come from an adapter supplied by AdapterCallbacks, with an inflated
 * header above it and a filler footer below it, and forwards header clicks, item clicks and
 * scroll-to-load events to a Listener. Settings travel through the fragment arguments from
 * newInstance, are restored in onCreate and are saved in onSaveInstanceState. onActivityCreated
 * wires everything together in order, and registers a one-shot global layout listener that
 * measures every row and stretches the footer. listener and adapterCallbacks are public fields and
 * take effect only if they are set before onActivityCreated runs.
 */
package com.dalrolio.android.nearby.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.annotations.Ownership;
import com.dalrolio.android.model.network.Identifiable;
import com.dalrolio.android.resources.ResourceIds;
import com.dalrolio.android.ui.activities.support.YelpListFragment;
import com.dalrolio.android.ui.util.AnimationDurations;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.ui.util.ScrollToLoadListView;

@Ownership
public class ComboListFragment<T extends Identifiable> extends YelpListFragment {

    /**
     * When non-null at onActivityCreated, it becomes the list's load listener; it also receives
     * clicks, and any click is dropped while it is null.
     */
    public ComboListFragment.Listener<T> listener;
    /**
     * reloadAdapter dereferences this without a null check, so it must be set before that call.
     */
    public ComboListFragment.AdapterCallbacks<T> adapterCallbacks;
    /**
     * The footer's height is reassigned on each run of globalLayoutListener.
     */
    View footerView;
    int position;
    private Runnable pendingAction;
    private View headerView;
    /**
     * Starts from the arguments and is flipped by showHandle and hideHandle; it is saved, so a
     * recreated header shows the image again.
     */
    private boolean showHandleImage;
    private RelativeLayout handleLayout;
    private View headerBottom;
    private View headerTop;
    private int headerViewResourceId;
    private static final int DEFAULT_HEADER_VIEW_RESOURCE_ID;
    /**
     * It is public, so it can be registered on other observers, and onDestroyView removes it from
     * the list's observer.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Always stores the default header layout id, so a different header needs a changed argument
     * or saved state.
     */
    public static <E extends Identifiable> ComboListFragment<E> newInstance(int position, boolean showHandleImage) {
        ComboListFragment<E> comboListFragment = new ComboListFragment<E>();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("show_handle_image", showHandleImage);
        bundle.putInt("header_view_resource_id_key", DEFAULT_HEADER_VIEW_RESOURCE_ID);
        comboListFragment.setArguments(bundle);
        return comboListFragment;
    }

    /**
     * These defaults remain only when onCreate finds neither saved state nor arguments.
     */
    public ComboListFragment() {
        this.position = 0;
        this.showHandleImage = false;
        this.headerViewResourceId = DEFAULT_HEADER_VIEW_RESOURCE_ID;
        this.globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Unregisters itself first, so the footer resize below, which triggers another
                // layout, does not call this listener again.
                KeyboardUtils.removeGlobalLayoutListener(ComboListFragment.this.getScrollToLoadListView(), this);
                int headerHeight = ComboListFragment.this.getHeaderHeight();
                ComboListFragment.this.getScrollToLoadListView().measure(ComboListFragment.this.getScrollToLoadListView().getWidth(), ComboListFragment.this.getScrollToLoadListView().getHeight());
                int measuredHeight = ComboListFragment.this.footerView.getMeasuredHeight();
                int height = ComboListFragment.this.getScrollToLoadListView().getHeight();
                int width = ComboListFragment.this.getScrollToLoadListView().getWidth();
                // Lets the callbacks adjust the adapter before its rows are measured.
                if (ComboListFragment.this.adapterCallbacks != null) {
                    ComboListFragment.this.adapterCallbacks.onBeforeMeasure(ComboListFragment.this);
                }
                // Sums the heights of all adapter rows, each measured at most the list's width and
                // height, reusing the previous row view as convertView.
                View convertView = null;
                int viewHeight = 0;
                for (int i = 0; i < ComboListFragment.this.listAdapter.getCount(); ++i) {
                    convertView = ComboListFragment.this.listAdapter.getView(i, convertView, ComboListFragment.this.getScrollToLoadListView());
                    convertView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                    viewHeight += convertView.getMeasuredHeight();
                }
                // Stretch the footer so that short lists still fill the visible height.
                if (headerHeight + viewHeight + measuredHeight < height) {
                    // Example: with a list height of 1000, a header of 200, rows of 300 and a
                    // footer of 50, 550 < 1000, so the footer becomes 1000 - (300 + 200) = 500
                    // tall; otherwise the footer goes back to wrap-content height at full width.
                    int availableFooterHeight = height - (viewHeight + ComboListFragment.this.getHeaderHeight());
                    ComboListFragment.this.footerView.setLayoutParams(new android.widget.AbsListView.LayoutParams(-1, availableFooterHeight));
                } else
                    ComboListFragment.this.footerView.setLayoutParams(new android.widget.AbsListView.LayoutParams(-1, -2));
            }
        };
    }

    /**
     * Saved state takes priority over the arguments, so values changed at runtime, such as
     * showHandleImage, survive recreation.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            position = bundle.getInt("position");
            showHandleImage = bundle.getBoolean("show_handle_image");
            headerViewResourceId = bundle.getInt("header_view_resource_id_key");
        } else if (getArguments() != null) {
            position = getArguments().getInt("position");
            showHandleImage = getArguments().getBoolean("show_handle_image");
            headerViewResourceId = getArguments().getInt("header_view_resource_id_key");
        }
    }

    /**
     * The header and footer are added before setAdapter, which older ListView versions require,
     * and the callbacks create the adapter only after the list is ready.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (listener != null) {
            ScrollToLoadListView listView = getScrollToLoadListView();
            listView.loadListener = listener;
            if (listView.loadListener != null)
                listView.enableLoading();
            else
                listView.disableLoading();
        }
        if (pendingAction != null)
            getScrollToLoadListView().setPendingAction(pendingAction);
        getScrollToLoadListView().getViewTreeObserver().
                addOnGlobalLayoutListener(globalLayoutListener);
        footerView = createFooterView();
        headerView = createHeaderView();
        // The header is selectable, so clicking it reaches handleListItemClick; the footer is not.
        getScrollToLoadListView().addHeaderView(headerView, null, true);
        getScrollToLoadListView().addFooterView(footerView, null, false);
        getScrollToLoadListView().setBackgroundDrawable(null);
        getScrollToLoadListView().setSelector(android.R.color.transparent);
        if (adapterCallbacks != null) {
            ListAdapter adapter = adapterCallbacks.createAdapter(this);
            setAdapter(adapter);
            adapterCallbacks.onViewCreated(this);
        }
    }

    /**
     * Inflates the header without attaching it and caches its sub-views for the height getters and
     * the handle toggles; the handle image is shown (0 is VISIBLE) only when showHandleImage is
     * set, otherwise it keeps the layout's own visibility.
     */
    protected View createHeaderView() {
        View view = getActivity().getLayoutInflater().inflate(headerViewResourceId, getScrollToLoadListView(), false);
        headerTop = view.findViewById(ResourceIds.ViewIds.header_top);
        headerBottom = view.findViewById(ResourceIds.ViewIds.header_bottom);
        handleLayout = (RelativeLayout) view.findViewById(ResourceIds.ViewIds.handle_layout);
        if (showHandleImage)
            view.findViewById(ResourceIds.ViewIds.handle_image).setVisibility(0);
        return view;
    }

    /**
     * Starts at zero height and full width, so it stays invisible until globalLayoutListener sizes
     * it.
     */
    protected View createFooterView() {
        View view = new View(getActivity());
        view.setBackgroundResource(android.R.color.white);
        view.setLayoutParams(new android.widget.AbsListView.LayoutParams(-1, 0));
        return view;
    }

    /**
     * Builds a fresh adapter from the callbacks, without calling onViewCreated again.
     */
    public final void reloadAdapter() {
        ListAdapter listAdapter = adapterCallbacks.createAdapter(this);
        setAdapter(listAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener in case it never fired, so it does not outlive the view.
        KeyboardUtils.removeGlobalLayoutListener(getScrollToLoadListView(), globalLayoutListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
        outState.putBoolean("show_handle_image", showHandleImage);
        outState.putInt("header_view_resource_id_key", headerViewResourceId);
    }

    /**
     * Re-measures the list before reading the header, so it is valid only once onActivityCreated
     * has created headerView.
     */
    public final int getHeaderHeight() {
        getScrollToLoadListView().measure(getScrollToLoadListView().getWidth(), getScrollToLoadListView().getHeight());
        return headerView.getMeasuredHeight();
    }

    /**
     * Reads the last measured heights without measuring, so it returns 0 before the first layout.
     */
    public int getHandleAreaHeight() {
        return handleLayout.getMeasuredHeight() + headerBottom.getMeasuredHeight();
    }

    public final int getTopHeight() {
        return headerTop.getMeasuredHeight() + headerBottom.getMeasuredHeight();
    }

    /**
     * Does nothing before the header exists, and animates only from GONE; an INVISIBLE image is
     * left as is.
     */
    public final void showHandle() {
        if (handleLayout == null)
            return;
        ImageView imageView = (ImageView) handleLayout.findViewById(ResourceIds.ViewIds.handle_image);
        if (imageView.getVisibility() == View.GONE) {
            AnimationDurations.animateIn(imageView, AnimationDurations.DEFAULT_DURATION);
            showHandleImage = true;
        }
    }

    /**
     * Animates out only a VISIBLE image, so repeated calls do nothing.
     */
    public final void hideHandle() {
        if (handleLayout == null)
            return;
        ImageView imageView = (ImageView) handleLayout.findViewById(ResourceIds.ViewIds.handle_image);
        if (imageView.getVisibility() == View.VISIBLE) {
            AnimationDurations.animateOut(imageView, AnimationDurations.DEFAULT_DURATION);
            showHandleImage = false;
        }
    }

    /**
     * Checks the header by view identity before checking item type; the position includes the
     * header row, and only Parcelable items reach onItemClicked.
     */
    @Override
    public final void handleListItemClick(ListView listView, View view, int position, long id) {
        if (listener == null)
            return;
        Object obj = listView.getItemAtPosition(position);
        if (view == headerView) {
            listener.onHeaderClicked(this);
            return;
        }
        if (obj instanceof Parcelable)
            listener.onItemClicked(obj);
    }

    /**
     * Silently ignored until createHeaderView has run.
     */
    public void setHeaderText(String text) {
        if (headerView != null) {
            TextView headerText = (TextView) headerView.findViewById(ResourceIds.ViewIds.header_text);
            headerText.setText(text);
        }
    }

    static {
        DEFAULT_HEADER_VIEW_RESOURCE_ID = ResourceIds.DefaultIds.header_layout;
    }

    /**
     * Called in this order: createAdapter and then onViewCreated in onActivityCreated,
     * onBeforeMeasure on each layout-listener run, and createAdapter again on reloadAdapter.
     */
    public interface AdapterCallbacks<T extends Identifiable> {

        public abstract void onBeforeMeasure(ComboListFragment<T> comboListFragment);

        public abstract ListAdapter createAdapter(ComboListFragment<T> comboListFragment);

        public abstract void onViewCreated(ComboListFragment<T> comboListFragment);
    }

    /**
     * Extends LoadListener, so the same object also drives the list's scroll-to-load behaviour.
     */
    public interface Listener<T extends Identifiable> extends ScrollToLoadListView.LoadListener {

        public abstract void onHeaderClicked(ComboListFragment<T> comboListFragment);

        public abstract void onItemClicked(Object obj);
    }
}
