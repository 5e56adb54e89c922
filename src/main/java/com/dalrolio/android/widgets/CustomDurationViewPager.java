package com.dalrolio.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

public class CustomDurationViewPager
        extends ViewPager {
    public CustomDurationViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Duration is fixed per scroller, so every page change animates for the same length of time
     * whatever the distance.
     */
    public final class DurationScroller
            extends Scroller {
        public int duration;

        public DurationScroller(Context context, Interpolator interpolator, int durationScrolling) {
            super(context, interpolator);
            duration = durationScrolling;
        }

        // Ignores the requested duration and always uses the configured one.
        @Override
        public final void startScroll(int startX, int startY, int dx, int dy, int notUsed) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
