/*
 * Builds a full-width strip one density-scaled pixel tall in the list_spacer colour to act as a
 * divider between list items. produce creates one and runs buildUI and then populate, which does
 * nothing.
 */
package com.dalrolio.android.ui.panels;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.ScreenDensity;

public class PanelFakeListSpacer extends LinearLayout {

    public PanelFakeListSpacer(Context context) {
        super(context);
    }

    public void buildUI() {
        // The height is fixed at the _1dip value, and setMinimumHeight below keeps the strip at
        // least that tall.
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, ScreenDensity._1dip));
        setOrientation(LinearLayout.VERTICAL);

        int shade = getContext().getResources().getColor(R.color.list_spacer);
        setBackgroundColor(shade);
        setMinimumHeight(ScreenDensity._1dip);

        // Keeps the divider from being focused or selected
        setFocusable(false);
        setEnabled(false);
    }

    public void populate() {
        // Nothing to do
    }

    /**
     * Returns a PanelFakeListSpacer.
     */
    public static PanelFakeListSpacer produce(Context context) {
        PanelFakeListSpacer panel = new PanelFakeListSpacer(context);

        // Setup
        panel.buildUI();
        panel.populate();

        return panel;
    }
}
