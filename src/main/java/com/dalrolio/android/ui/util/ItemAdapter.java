package com.dalrolio.android.ui.util;

import android.widget.ListAdapter;

import java.util.Collection;

/**
 * A list's adapter over a list of items, which can be replaced.
 */
public interface ItemAdapter<T> extends ListAdapter {

    /** Shows these items in place of those shown before. */
    void setItems(Collection<? extends T> items);
}
