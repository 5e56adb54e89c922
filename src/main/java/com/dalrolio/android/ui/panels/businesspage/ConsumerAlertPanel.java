/*
 * A RelativeLayout with no behavior of its own; both constructors pass their arguments straight to
 * the superclass, and the two-argument one lets XML layout inflation create it.
 */
package com.dalrolio.android.ui.panels.businesspage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ConsumerAlertPanel extends RelativeLayout {
    public ConsumerAlertPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ConsumerAlertPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
