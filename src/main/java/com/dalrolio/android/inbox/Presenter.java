package com.dalrolio.android.inbox;

/** A presenter of the inbox's screens: loads what its screen shows. */
public interface Presenter {
    void load();
}
