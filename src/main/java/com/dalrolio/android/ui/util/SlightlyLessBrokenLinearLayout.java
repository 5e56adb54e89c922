package com.dalrolio.android.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose three-argument constructor passes the default style on, so subclasses can
 * be styled through a theme attribute (panelLoadingStyle, titlebarStyle...).
 */
public class SlightlyLessBrokenLinearLayout extends LinearLayout {

    public SlightlyLessBrokenLinearLayout(Context context) {
        super(context);
    }

    public SlightlyLessBrokenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlightlyLessBrokenLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
