package com.dalrolio.android.sq0;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;

/**
 * Adds the tooltip's root to the activity's content view and, once it is laid out, places it
 * next to the anchor and makes it visible.
 */
public final class ShowTooltipRunnable implements Runnable {
    private final YelpTooltip tooltip;
    private final View root;
    private final View content;
    private final ImageView arrow;
    private final int screenWidth;

    public ShowTooltipRunnable(YelpTooltip tooltip, View root, View content, ImageView arrow, int screenWidth) {
        this.tooltip = tooltip;
        this.root = root;
        this.content = content;
        this.arrow = arrow;
        this.screenWidth = screenWidth;
    }

    @Override
    public void run() {
        ViewGroup activityContent = tooltip.activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                YelpTooltip.positionTooltip(tooltip, root, content, arrow, screenWidth);
                root.setVisibility(View.VISIBLE);
            }
        });
        activityContent.addView(root);
    }
}
