package com.dalrolio.android.sq0;

import android.view.View;

import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;

/**
 * Dismisses a tooltip on a tap on its root rather than on the tooltip itself.
 */
public final class AnchorClickListener implements View.OnClickListener {
    private final YelpTooltip tooltip;
    private final View root;
    private final View content;

    public AnchorClickListener(YelpTooltip tooltip, View root, View content) {
        this.tooltip = tooltip;
        this.root = root;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        TooltipClickListener.dismiss(tooltip, root, content);
    }
}
