package com.dalrolio.android.ui;

/**
 * Activities that implement this get a visible refresh item from MenuGlobal, which routes the
 * item's selection to refresh().
 */
public interface Refreshable {

    /**
     * Structure to refresh an Activity.
     */
    public void refresh();
}
