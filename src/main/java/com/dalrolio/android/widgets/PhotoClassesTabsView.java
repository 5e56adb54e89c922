/*
 * Makes the FeedbackButton children act as a single-choice tab group. onViewAdded gives each added
 * FeedbackButton one shared listener; checking a button unchecks every other checked one, and
 * unchecking the checked button turns it back on, so the selection can move but never be cleared.
 */
package com.dalrolio.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrolio.android.styleguide.widgets.FeedbackButton;

import java.util.ArrayList;
import java.util.List;

public class PhotoClassesTabsView extends LinearLayout {

    private final FeedbackButton.OnCheckedChangeListener checkChangeListener = new FeedbackButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(FeedbackButton v, boolean isChecked) {
            if (isChecked) {
                // Scans every child and skips views that are not FeedbackButtons; with tabs A, B
                // and C and B checked, checking C unchecks B and leaves A alone.
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) instanceof FeedbackButton) {
                        FeedbackButton b = (FeedbackButton) getChildAt(i);
                        if (b != v) {
                            if (b.isChecked()) {
                                b.setCheckedState(false);
                            }
                        }
                    }
                }

                if (listener != null) {
                    v.getTag();
                }
            } else {
                // Re-checks a button that was turned off, so the group keeps its selected tab.
                v.setCheckedState(true);
            }
        }
    };
	
    public interface TabListener {
    }
	
	private TabListener listener;
    private List<View> tabViews = new ArrayList<View>();

	public PhotoClassesTabsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

    public PhotoClassesTabsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only FeedbackButton children are wired in, and other added views take no part in the tab
        // logic.
        if (child instanceof FeedbackButton) {
            ((FeedbackButton) child).setOnCheckedChangeListener(checkChangeListener);
        }
    }
}
