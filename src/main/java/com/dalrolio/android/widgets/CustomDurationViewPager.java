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

    private android.widget.Scroller defaultScroller;

    /**
     * Page turns from now on animate with the interpolator for the given time (the carousel's
     * automatic turns), until stopAutoScroll.
     */
    public void startAutoScroll(Interpolator interpolator, long durationMillis) {
        setScroller(new DurationScroller(getContext(), interpolator, (int) durationMillis));
    }

    /** Page turns animate as the user's swipes do again. */
    public void stopAutoScroll() {
        if (defaultScroller != null) {
            setScroller(defaultScroller);
        }
    }

    private void setScroller(Scroller scroller) {
        try {
            java.lang.reflect.Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            if (defaultScroller == null) {
                defaultScroller = (Scroller) field.get(this);
            }
            field.set(this, scroller);
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own scroller.
        }
    }
}
