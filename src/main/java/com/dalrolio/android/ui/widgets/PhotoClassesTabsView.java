package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrolio.android.model.app.NearbyParams;
import com.dalrolio.android.styleguide.widgets.FeedbackButton;

import java.util.ArrayList;
import java.util.List;

public class PhotoClassesTabsView extends LinearLayout {

    private TabSelectionListener tabSelectionListener;
    private List<View> tabs;

    /**
     * Makes the FeedbackButton children act as a single-choice group in which the checked tab
     * cannot be unchecked by tapping it again.
     */
    private final FeedbackButton.CheckedStateListener checkedChangeListener = new FeedbackButton.CheckedStateListener() {
        @Override
        public void onCheckedStateChanged(FeedbackButton preventDeselectButton, boolean prospectiveStatus) {
            if (prospectiveStatus) {
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) instanceof FeedbackButton) {
                        FeedbackButton fbb = (FeedbackButton) getChildAt(i);
                        if (fbb != preventDeselectButton && fbb.isChecked()) {
                            // Unchecked silently so the other tabs do not re-enter this listener
                            // while the group is being updated.
                            fbb.setCheckedSilently(false);
                        }
                    }
                }
                // Only selection reports to the listener; a blocked deselection reports nothing.
                notifyTabSelected(preventDeselectButton);
            } else {
                // Prevent the deselection
                preventDeselectButton.setCheckedSilently(true);
            }
        }
    };

    public PhotoClassesTabsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoClassesTabsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tabs = new ArrayList<View>();
    }

    public void setTabSelectionListener(TabSelectionListener listener) {
        tabSelectionListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        tabs.add(child);
        if (child instanceof FeedbackButton) {
            ((FeedbackButton) child).setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    public int getTabCount() {
        // Counts the tabs list, which addView fills with each added child.
        return tabs.size();
    }

    private void notifyTabSelected(FeedbackButton tab) {
        if (tabSelectionListener != null) {
            // The cast assumes every tab's tag is a NearbyParams or null, and anything else throws
            // ClassCastException.
            tabSelectionListener.onTabSelected(tab, (NearbyParams) tab.getTag());
        }
    }
    
    /**
     * This interface lets this view communicate with its owner about the currently selected tab.
     */
    public interface TabSelectionListener {
        /**
         * This method will be called on the listener when the tab view has switched its selected tab.
         * @param current The tab now selected
         * @param nearbyParams The params stored as the selected tab's tag
         */
        public void onTabSelected(final View current, final NearbyParams nearbyParams);
    }
}
