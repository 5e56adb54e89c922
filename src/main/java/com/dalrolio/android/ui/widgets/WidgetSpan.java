package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.widget.LinearLayout;

/** A row of widgets side by side, which share its width by their weights. */
public class WidgetSpan extends LinearLayout {

    public WidgetSpan(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
