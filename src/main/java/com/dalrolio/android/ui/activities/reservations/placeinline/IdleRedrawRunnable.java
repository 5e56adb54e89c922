/*
 * Keeps the progress view redrawing: each run invalidates the view and, unless AppData reports
 * animations disabled, posts itself again on the view's handler 10 ms later.
 */
package com.dalrolio.android.ui.activities.reservations.placeinline;

import com.dalrolio.android.appdata.AppData;

final class IdleRedrawRunnable implements Runnable {

    final PlaceInLineProgressView view;

    IdleRedrawRunnable(PlaceInLineProgressView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.invalidate();
        if (!AppData.animationsDisabled()) {
            view.handler.postDelayed(this, 10);
        }
    }
}
