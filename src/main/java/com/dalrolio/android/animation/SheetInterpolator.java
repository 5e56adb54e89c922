package com.dalrolio.android.animation;

import android.view.animation.DecelerateInterpolator;

/** A sheet sliding into place: fast at first, easing into its resting place. */
public class SheetInterpolator extends DecelerateInterpolator {
    public SheetInterpolator() {
        super(1.5f);
    }
}
