/*
 * Tab layout that passes each horizontal scroll of its tab strip, as new and old x offsets, to a
 * single weakly held listener, in the same way as YelpHorizontalScrollView.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

public class YelpTabLayout extends TabLayout {

    /**
     * Weak reference: if nothing else holds the listener, it may be collected, and callbacks then
     * stop without notice.
     */
    private WeakReference<OnTabsScrolledListener> scrollListener;

    public YelpTabLayout(Context context) {
        super(context);
    }

    public YelpTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YelpTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the tab layout's own scroll handling finishes before the listener
        // sees the new offset.
        super.onScrollChanged(l, t, oldl, oldt);
        OnTabsScrolledListener listener = scrollListener == null ? null : scrollListener.get();
        if (listener != null) {
            listener.onTabsScrolled(l, oldl);
        }
    }

    public void setOnTabsScrolledListener(OnTabsScrolledListener listener) {
        // Each call replaces the previous listener; passing null stores a reference to null, which
        // turns callbacks off.
        scrollListener = new WeakReference<>(listener);
    }

    public interface OnTabsScrolledListener {
        void onTabsScrolled(int newX, int oldX);
    }
}
