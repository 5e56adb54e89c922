/*
 * Draws a marker drawable at the map's center, anchored by its bottom middle, and scales it with
 * the zoom level. It draws only on the non-shadow pass, and it accepts every snap request.
 */
package com.dalrolio.android.ui.activities.mutatebiz;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.dalrolio.android.R;

public class CenterOverlay extends Overlay implements Overlay.Snappable {

    /**
     * Zoom level at which the marker reaches full intrinsic size.
     */
    private static final float MAX_ZOOM = 21.0f;

    private static Interpolator interpolator = new AccelerateDecelerateInterpolator();

    final Drawable mDrawable;

    final Picture mShadow;

    final Rect mRect;

    final boolean mPin;

    Point mPoint;

    public CenterOverlay(Context context) {
        TypedArray ta = context.obtainStyledAttributes(null, R.styleable.MapOverlay, R.attr.mapOverlayStyle,
                R.attr.mapOverlayStyle);
        mPin = ta.getBoolean(R.styleable.MapOverlay_mapOverlayPin, true);
        ta.recycle();
        ta = context.obtainStyledAttributes(null, R.styleable.FakeView, R.attr.mapOverlayStyle, R.attr.mapOverlayStyle);
        mDrawable = ta.getDrawable(R.styleable.FakeView_android_src);
        ta.recycle();
        mShadow = new Picture();
        mRect = new Rect();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (!shadow) {
            GeoPoint center = mapView.getMapCenter();
            // toPixels reuses mPoint once it exists, so no Point is allocated on later frames.
            mPoint = mapView.getProjection().toPixels(center, mPoint);

            // Scale follows the accelerate-decelerate curve of zoom/21. Example: zoom 21 gives
            // 1.0, zoom 10.5 gives 0.5 and zoom 5.25 gives about 0.15 of the intrinsic size.
            int height = (int) (mDrawable.getIntrinsicHeight() * zoomFactor(mapView));
            int width = (int) (mDrawable.getIntrinsicWidth() * zoomFactor(mapView));
            // The rect's bottom edge sits on the center pixel, so the tip of a pin-like image
            // marks the center.
            mRect.set(mPoint.x - width / 2, mPoint.y - height, mPoint.x + width / 2, mPoint.y);
            mDrawable.setBounds(mRect);
            mDrawable.draw(canvas);
        }
    }

    private static float zoomFactor(MapView mapView) {
        return interpolator.getInterpolation(mapView.getZoomLevel() / MAX_ZOOM);
    }

    /**
     * Returns true for every tap without writing snapPoint.
     */
    @Override
    public boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView) {
        return true;
    }
}
