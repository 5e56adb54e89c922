package com.dalrolio.android.support;

/**
 * A screen whose content can be loaded again from the start.
 */
public interface Refreshable {
    /** Called when the user asks for fresh content. */
    void onRefresh();

    /** Loads the content again from the start. */
    void reload();
}
