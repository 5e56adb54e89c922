/*
 * Horizontal scroll view that reports each scroll change, as new and old x offsets, to one
 * listener held through a weak reference.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.lang.ref.WeakReference;

public class YelpHorizontalScrollView extends HorizontalScrollView {

    /**
     * Held weakly, so this view does not keep its listener alive. Once the listener is collected,
     * callbacks stop without notice, so a strong reference must be kept elsewhere.
     */
    private WeakReference<OnScrollListener> scrollListener;

    public YelpHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YelpHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        OnScrollListener listener = scrollListener == null ? null : scrollListener.get();
        if (listener != null) {
            // Only horizontal positions are passed on; the vertical offsets t and oldt are
            // dropped.
            listener.onScroll(l, oldl);
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = new WeakReference<>(listener);
    }

    public interface OnScrollListener {
        public void onScroll(int newX, int oldX);
    }
}
