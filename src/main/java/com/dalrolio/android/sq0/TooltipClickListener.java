package com.dalrolio.android.sq0;

import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;

/**
 * Dismisses a tooltip when the tooltip itself is tapped.
 */
public class TooltipClickListener implements View.OnClickListener {
    private final YelpTooltip tooltip;
    private final View root;
    private final View content;

    public TooltipClickListener(YelpTooltip tooltip, View root, View content) {
        this.tooltip = tooltip;
        this.root = root;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        dismiss(tooltip, root, content);
    }

    /** Takes the tooltip off the screen (its root, or its content when handed to the activity) and tells the listeners. */
    static void dismiss(YelpTooltip tooltip, View root, View content) {
        View shown = root.getParent() != null ? root : content;
        if (shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
            for (TooltipListener listener : tooltip.listeners) {
                listener.onDismiss();
            }
        }
    }
}
