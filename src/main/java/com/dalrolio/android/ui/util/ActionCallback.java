package com.dalrolio.android.ui.util;

/** Hears that an action a view was to start could not be started. */
public interface ActionCallback {
    void onActionFailed(Exception e);
}
