package com.dalrolio.android.ui.activities.photoviewer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The media viewer's pager, which keeps the index of the page shown.
 */
public class MediaPager extends ViewPager {
    public int currentIndex;

    public MediaPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        setCurrentItem(index, false);
    }
}
