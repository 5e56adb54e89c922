package com.dalrolio.android.ui.util;

import android.widget.Adapter;

/**
 * Adapter whose current data set can be cleared.
 */
public interface ClearableAdapter extends Adapter {

    /**
     * Clear out the current data set.
     */
    public void clear();
}
