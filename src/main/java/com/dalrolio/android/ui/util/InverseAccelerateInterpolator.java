/*
 * Inverts AccelerateInterpolator's curve so that an animation starts fast and eases to a stop.
 * With the default factor, an input of 0.5 gives 0.25 from the parent and 0.75 here.
 */
package com.dalrolio.android.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

public class InverseAccelerateInterpolator extends AccelerateInterpolator {
    public InverseAccelerateInterpolator() {
        super();
    }

    /**
     * Lets the interpolator be inflated from XML attributes, such as a custom factor.
     */
    public InverseAccelerateInterpolator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // reverses the accelerate curve: starts at 1 and falls to 0
    @Override
    public float getInterpolation(float input) {
        return Math.abs(super.getInterpolation(input) - 1);
    }
}
