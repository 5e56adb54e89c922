/*
 * Fragment tab host whose empty onTouchModeChanged keeps the superclass's reaction to touch-mode
 * switches from ever running, while the constructors pass straight through.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import androidx.fragment.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * A FragmentTabHost that ignores touch mode changes.
 */
public class YelpTabHost extends FragmentTabHost {

    public YelpTabHost(Context context) {
        super(context);
    }

    public YelpTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTouchModeChanged(boolean isInTouchMode) {
        // Intentionally does nothing.
    }
}
