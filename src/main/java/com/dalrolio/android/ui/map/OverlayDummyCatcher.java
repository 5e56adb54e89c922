/*
 * A map overlay that draws nothing. It reports background taps and drags to its callback and
 * returns false for every event it sees.
 */
package com.dalrolio.android.ui.map;

import android.view.MotionEvent;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

public class OverlayDummyCatcher extends Overlay {
    private IOverlayDummyCatcher mCallback;
    private GeoPoint mLastProjectionUL;

    public OverlayDummyCatcher(IOverlayDummyCatcher callback) {
        this.mCallback = callback;
    }

    @Override
    public boolean onTap(GeoPoint p, MapView mapView) {
        this.mCallback.onMapBackgroundTapped();
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e, MapView mapView) {
        // Compares the geographic point under the top-left pixel across move events that carry
        // more than one history sample. The first such move only records it; a later one reports a
        // drag when either coordinate differs.
        if (e.getAction() == MotionEvent.ACTION_MOVE && e.getHistorySize() > 1) {
            Projection pj = mapView.getProjection();
            if (this.mLastProjectionUL == null) {
                this.mLastProjectionUL = pj.fromPixels(0, 0);
            } else {
                GeoPoint old = this.mLastProjectionUL;
                GeoPoint geoPoint = pj.fromPixels(0, 0);
                if (old.getLatitudeE6() != geoPoint.getLatitudeE6() || old.getLongitudeE6() != geoPoint.getLongitudeE6()) {
                    this.mCallback.onMapBackgroundDragged();
                }
                // The reference is never cleared between gestures, so the first move of a new drag
                // compares against where the last one ended.
                this.mLastProjectionUL = geoPoint;
            }
        }
        return false;
    }

    public interface IOverlayDummyCatcher {
        void onMapBackgroundDragged();

        void onMapBackgroundTapped();
    }
}
