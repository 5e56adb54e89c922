package com.dalrolio.android.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A View Pager that provides custom measurement
 */
public class YelpViewPager extends ViewPager {

    /**
     * Lets each child report its natural height without a limit.
     */
    private static final int unspecifiedHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    private boolean userInteractionEnabled = true;
    private boolean customMeasurementEnabled = true;

    public YelpViewPager(Context context) {
        super(context);
    }

    public YelpViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     *  Forces the pager to match the height of its tallest child.  Note that the PagerAdapter
     *  will need to implement getPageWidth, otherwise this will not display correctly.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Run first, so the measured width exists before the height is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no children, the default measurement from super is kept.
        if (customMeasurementEnabled && getChildCount() > 0) {
            int actualWidth = getMeasuredWidth();
            int actualHeight = computeMaxChildHeight(widthMeasureSpec);
            setMeasuredDimension(actualWidth, actualHeight);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, touch events are neither handled nor consumed.
        return userInteractionEnabled && super.onTouchEvent(event);
    }

    /**
     * Call me to disable user interaction.  This covers both swipes between pages and touches intercepted by the
     * pager.
     *
     * @param isEnabled true if user interaction should be enabled
     */
    public void setUserInteractionEnabled(boolean isEnabled) {
        userInteractionEnabled = isEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Also blocks interception, so swipes pass to the children.
        return userInteractionEnabled && super.onInterceptTouchEvent(event);
    }

    /**
     * Call me to disable YelpViewPager's custom measurement behavior.
     *
     * @param customMeasurementEnabled true if the custom measurement should be used
     */
    public void setCustomMeasurementEnabled(boolean customMeasurementEnabled) {
        this.customMeasurementEnabled = customMeasurementEnabled;
    }

    /**
     * Measures the height of all children based upon the width of the first page.  Returns the max of the heights.
     *
     * @param widthMeasureSpec the measurement spec of the parent in order to assist in calculation
     * @return the maximum height of the children
     */
    private int computeMaxChildHeight(int widthMeasureSpec) {
        final int currentPage = 0;
        // Page 0's width fraction is used for every child; a width of 1080 and a fraction of 0.5
        // give an exact width of 540.
        int pageWidth = View.MeasureSpec.makeMeasureSpec((int)(View.MeasureSpec.getSize(widthMeasureSpec) * getAdapter().getPageWidth(currentPage)),
                                                         View.MeasureSpec.EXACTLY);

        int max = 0;
        // Measures every attached child, not only the visible one, so the height stays the same
        // across pages.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(pageWidth, unspecifiedHeightSpec);
            max = Math.max(max, child.getMeasuredHeight());
        }

        return max;
    }
}
