package com.dalrolio.android.appdata;

import rx.Observable;

/**
 * A part of the nearby screen that loads its own content: it is told when it is shown or hidden
 * and reports whether its content is loading, ready or failed.
 */
public interface YNDA {

    enum State {
        LOADING,
        READY,
        ERROR
    }

    void onShow();

    void onHide();

    Observable<State> getStateObservable();
}
