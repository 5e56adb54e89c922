package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame that takes its place in a row of the panels' content, as the panels' layouts name it. */
public class SpannableFrameLayout extends FrameLayout {

    public SpannableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
