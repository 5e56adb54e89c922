/*
 * Stand-in for the old Google Maps add-on's com.google.android.maps.MapView (no tiles): it keeps
 * the map's center, zoom level (1 to 21) and mode, and draws its overlays over an empty map.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
    private static final int MAX_ZOOM = 21;

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    private GeoPoint center = new GeoPoint(0, 0);
    private int zoomLevel = 1;
    private boolean satellite;

    public MapView(Context context, String apiKey) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public MapController getController() {
        return controller;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    void setCenter(GeoPoint point) {
        center = point;
        invalidate();
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    boolean setZoomLevel(int level) {
        int newLevel = Math.max(1, Math.min(MAX_ZOOM, level));
        boolean changed = newLevel != zoomLevel;
        zoomLevel = newLevel;
        invalidate();
        return changed;
    }

    public void setSatellite(boolean on) {
        satellite = on;
        invalidate();
    }

    public boolean isSatellite() {
        return satellite;
    }

    /** Whether the map's tiles cover its center: with no tiles to load, always. */
    public boolean canCoverCenter() {
        return true;
    }

    public void preLoad() {
    }

    /** Points relative to the center, at 256 pixels per world width at zoom 0. */
    public Projection getProjection() {
        return new Projection() {
            @Override
            public Point toPixels(GeoPoint in, Point out) {
                Point point = out != null ? out : new Point();
                double scale = 256 * Math.pow(2, zoomLevel) / 360e6;
                point.x = getWidth() / 2 + (int) ((in.getLongitudeE6() - center.getLongitudeE6()) * scale);
                point.y = getHeight() / 2 - (int) ((in.getLatitudeE6() - center.getLatitudeE6()) * scale);
                return point;
            }

            @Override
            public GeoPoint fromPixels(int x, int y) {
                double scale = 256 * Math.pow(2, zoomLevel) / 360e6;
                return new GeoPoint(center.getLatitudeE6() - (int) ((y - getHeight() / 2) / scale),
                        center.getLongitudeE6() + (int) ((x - getWidth() / 2) / scale));
            }
        };
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, this, true);
            overlay.draw(canvas, this, false);
        }
    }
}
