/*
 * Horizontally scrolling strip of selectable media category tabs. setTabs finds the tab container
 * among the view's own children, inflates one text tab per category into it, marks the one equal
 * to the selected category, and waits for the next layout pass to scroll that tab into the middle.
 * Tapping a tab moves the selection to it, centres it and reports its category to the listener set
 * by setMediaTabClickListener. Selected and pressed tabs take the theme's primary color in both
 * their text and their background bar.
 */
package com.dalrolio.android.ui.activities.mediagrid;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.MediaCategory;
import com.dalrolio.android.ui.util.ViewTreeUtils;

import java.util.List;

public class MediaTabsView extends HorizontalScrollView {

    private View selectedTab;
    private MediaTabClickListener clickListener;
    private LinearLayout tabContainer;
    /**
     * Set by setTabs and never cleared, so isInitialized tells a caller whether tabs have already
     * been built.
     */
    private boolean initialized;

    public MediaTabsView(Context context) {
        this(context, null);
    }

    public MediaTabsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
    }

    public void setTabs(List<MediaCategory> tabs, MediaCategory selected) {
        // The container must be a child with id tab_container in this view's layout; new tabs are
        // appended to it and existing ones are not removed.
        tabContainer = (LinearLayout) findViewById(R.id.tab_container);

        for (final MediaCategory category : tabs) {
            View newTab = createTab(category);

            if (category.equals(selected)) {
                selectedTab = newTab;
                selectedTab.setSelected(true);
            }
        }

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the scroll runs once, after the first
                // layout gives the tabs real positions; before layout their left and right are
                // still zero.
                ViewTreeUtils.removeOnGlobalLayoutListener(MediaTabsView.this, this);
                scrollToSelected();
            }
        });

        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setMediaTabClickListener(MediaTabClickListener listener) {
        clickListener = listener;
    }

    private View createTab(final MediaCategory model) {
        // The tab is inflated straight into the container, so the findViewById below locates it by
        // tab_name.
        inflate(getContext(), R.layout.view_media_tab, tabContainer);
        String tabName = getContext().getString(R.string.media_tab_count,
                model.getName(), model.getCount());

        TextView tab = (TextView) findViewById(R.id.tab_name);
        // Giving each tab a fresh id right away leaves only the newest tab with tab_name, so the
        // next createTab lookup finds its own tab rather than an earlier one.
        tab.setId(View.generateViewId());
        tab.setText(tabName);
        tab.setTextColor(createTextColors(getContext()));
        tab.setBackground(new TabBackground(getContext()));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected tab skips the deselect and scroll but still
                // notifies the listener.
                if (v != selectedTab) {
                    if (selectedTab != null) {
                        selectedTab.setSelected(false);
                    }
                    scrollToView(v);
                }

                v.setSelected(true);
                selectedTab = v;

                if (clickListener != null) {
                    clickListener.onTabClick(model);
                }
            }
        });

        return tab;
    }

    private void scrollToSelected() {
        if (selectedTab != null) {
            scrollToView(selectedTab);
        }
    }

    private void scrollToView(View v) {
        // Centres v: the scroll x equals v's centre minus half the strip width. For left 300,
        // right 500 and width 400, delta is 400 and the scroll goes to 200, which puts the tab
        // centre at 400 in the middle of the visible 200 to 600.
        int delta = v.getLeft() + v.getRight() - getWidth();
        smoothScrollTo(delta / 2, 0);
    }

    private ColorStateList createTextColors(Context context) {
        Resources res = context.getResources();
        TypedArray tint = context.getTheme().obtainStyledAttributes(new int[] {R.attr.colorPrimary});
        // Falls back to red_shirley_temple when the theme defines no colorPrimary.
        int selectedColor = tint.getColor(0, res.getColor(R.color.red_shirley_temple));
        int defaultColor = res.getColor(R.color.gray_dark_stroke);

        // ColorStateList uses the first matching state set, so the wildcard default must stay
        // last.
        int[][] states = new int[][] {
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                StateSet.WILD_CARD
        };

        int[] colors = new int[] {
                selectedColor,
                selectedColor,
                defaultColor
        };

        return new ColorStateList(states, colors);
    }

    public interface MediaTabClickListener {
        void onTabClick(MediaCategory selected);
    }

    private static class TabBackground extends StateListDrawable {
        private TabBackground(Context context) {
            Resources res = context.getResources();
            TypedArray tint = context.getTheme().obtainStyledAttributes(new int[] {R.attr.colorPrimary});
            int selectedColor = tint.getColor(0, res.getColor(R.color.red_shirley_temple));

            LayerDrawable selectedState = (LayerDrawable) res.getDrawable(R.drawable.media_tab_pressed);
            selectedState.setDrawableByLayerId(R.id.selected_bar, new ColorDrawable(selectedColor));
            ColorDrawable defaultState = new ColorDrawable(res.getColor(R.color.white));

            addState(new int[] {android.R.attr.state_selected}, selectedState);
            addState(new int[] {android.R.attr.state_pressed}, selectedState);
            addState(StateSet.WILD_CARD, defaultState);
        }
    }
}
