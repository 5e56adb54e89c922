package com.dalrolio.android.ui.util;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Behavior for {@link AppBarLayout} that aligns nested flings with the last scroll direction.
 */
public final class AppBarLayoutFlingBehavior extends AppBarLayout.Behavior {

    /**
     * True when the last nested pre-scroll had a positive dy; it stays unchanged between gestures
     * and steers the next fling.
     */
    private boolean scrollingUp;

    public AppBarLayoutFlingBehavior() {
    }

    public AppBarLayoutFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // A dy of zero counts as not scrolling up, so a fling after a zero-delta pre-scroll is
        // treated as going down.
        scrollingUp = dy > 0;
    }

    @Override
    public final boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                 float velocityX, float velocityY, boolean consumed) {
        // flip velocityY so the fling follows the last scroll direction
        if ((velocityY > 0.f && !scrollingUp) || (velocityY < 0.f && scrollingUp)) {
            // Example: velocityY = 1200 after an upward scroll is left alone, but -1200 becomes
            // 1200 so the fling cannot run against the scroll.
            velocityY *= -1.f;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY,
                // for a RecyclerView flung towards its top, treat the fling as consumed only past the first few items
                target instanceof RecyclerView && velocityY < 0.f ? ((RecyclerView) target).getChildAdapterPosition(((RecyclerView) target).getChildAt(0)) > 3 : consumed);
    }
}
