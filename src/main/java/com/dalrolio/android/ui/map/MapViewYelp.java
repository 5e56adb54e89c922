/*
 * A MapView that reports zoom and size changes to an optional callback. Only the two-argument
 * constructor sets that callback, so views inflated from XML report nothing.
 */
package com.dalrolio.android.ui.map;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.maps.MapView;
import com.google.android.maps.Projection;
import com.dalrolio.android.appdata.AppData;

public class MapViewYelp extends MapView {
    public static final int MAX_ZOOM_LEVEL = 21;
    public static final int MIN_ZOOM_LEVEL = 1;
    private IMapViewYelp mCallback;
    private boolean mListenForZoomChange = false;
    /**
     * Read after the MapView constructor runs. A zoom change is noticed only when getProjection is
     * next called.
     */
    private int mLastZoom = getZoomLevel();

    public MapViewYelp(Context context, IMapViewYelp callback) {
        this(context);
        this.mCallback = callback;
    }

    public MapViewYelp(Context context) {
        super(context, context.getString(AppData.from(context).getDebug().getMapsKeyRes()));
    }

    public MapViewYelp(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public Projection getProjection() {
        int zoom = getZoomLevel();
        if (zoom != this.mLastZoom) {
            // mLastZoom is updated even when nobody is notified, so a change made while listening
            // is off is absorbed and never reported later.
            if (this.mCallback != null && this.mListenForZoomChange) {
                this.mCallback.onZoomChanged();
            }
            this.mLastZoom = zoom;
        }
        return super.getProjection();
    }

    public void setListenForZoomChange(boolean listenForZoomChange) {
        this.mListenForZoomChange = listenForZoomChange;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fires on every size change where either dimension is positive, not only the first.
        if (this.mCallback != null && (w > 0 || h > 0)) {
            this.mCallback.onSizeChangedFirstTime();
        }
    }

    public interface IMapViewYelp {
        void onSizeChangedFirstTime();

        void onZoomChanged();
    }
}
