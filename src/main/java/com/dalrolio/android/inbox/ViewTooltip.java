package com.dalrolio.android.inbox;

import android.app.Activity;
import android.view.View;

import com.dalrolio.android.inappeducation.TooltipListener;
import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;

/** Points a tooltip of the inbox at one of its views. */
public class ViewTooltip implements TooltipListener {
    private final View anchor;

    public ViewTooltip(Activity activity, View anchor) {
        this.anchor = anchor;
    }

    @Override
    public void configureTooltip(YelpTooltip tooltip) {
        tooltip.setTargetView(anchor);
    }
}
