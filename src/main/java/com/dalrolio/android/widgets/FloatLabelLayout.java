package com.dalrolio.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A form field with its label above it, shown or hidden as one. */
public class FloatLabelLayout extends LinearLayout {

    public FloatLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
