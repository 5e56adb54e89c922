/*
 * A my-location overlay that seeds itself with the app's best known location when enabled. If the
 * platform's own location drawing throws, it switches for good to a backup drawable with an
 * accuracy halo. The fallback drawable, paint, points and size are created only in the catch
 * block, and drawAlternativeBackupView is reached only after that.
 */
package com.dalrolio.android.ui.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Projection;
import com.dalrolio.android.appdata.AppData;

public class YelpMyLocationOverlay extends MyLocationOverlay {
    private Point mCenter;
    private Context mContext;
    private Point mLeft;
    private Paint mHaloPainter;
    private Drawable mLoadedDrawable;
    private int mBackupDrawable;
    private int mWidth;
    private int mHeight;

    public YelpMyLocationOverlay(Context context, MapView mapView, int backupDrawable) {
        super(context, mapView);
        this.mBackupDrawable = backupDrawable;
        this.mContext = context.getApplicationContext();
    }

    @Override
    public synchronized boolean enableMyLocation() {
        boolean ret = super.enableMyLocation();
        if (ret) {
            // Pushing the best known location in right away lets the marker show before a fresh
            // fix arrives. A failed enable skips this and returns false.
            Location location = AppData.from(mContext).getLocationService().getBestLocation();
            if (location != null) {
                onLocationChanged(location);
            }
        }
        return ret;
    }

    @Override
    protected void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when) {
        // A non-null mLoadedDrawable means the platform drawing failed once, and from then on the
        // backup path is used without retrying.
        if (this.mLoadedDrawable == null) {
            try {
                super.drawMyLocation(canvas, mapView, lastFix, myLocation, when);
                return;
            } catch (Exception e) {
                this.mLoadedDrawable = mapView.getContext().getResources().getDrawable(this.mBackupDrawable);
                this.mHaloPainter = new Paint();
                this.mHaloPainter.setAntiAlias(true);
                this.mHaloPainter.setStrokeWidth(2.0f);
                this.mCenter = new Point();
                this.mLeft = new Point();
                this.mWidth = this.mLoadedDrawable.getIntrinsicWidth();
                this.mHeight = this.mLoadedDrawable.getIntrinsicHeight();
            }
        }
        drawAlternativeBackupView(canvas, mapView, lastFix, myLocation, when);
    }

    private void drawAlternativeBackupView(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when) {
        Projection pj = mapView.getProjection();
        double latitude = lastFix.getLatitude();
        double longitude = lastFix.getLongitude();
        float accuracy = lastFix.getAccuracy();
        float[] result = new float[1];
        // Meters in one degree of longitude at this latitude, used to turn the accuracy radius
        // into degrees.
        Location.distanceBetween(latitude, longitude, latitude, longitude + 1.0d, result);
        float longitudeLineDistance = result[0];
        // The point due west by the accuracy radius. With accuracy 40 m and 80,000 m per degree,
        // longitude drops by 0.0005 degrees, or 500 in E6 units after the truncating cast.
        GeoPoint leftGeo = new GeoPoint((int) (1000000.0d * latitude), (int) ((longitude - (accuracy / longitudeLineDistance)) * 1000000.0d));
        pj.toPixels(leftGeo, this.mLeft);
        pj.toPixels(myLocation, this.mCenter);
        // The pixel gap between the center and that western point is the halo radius on screen.
        int radius = this.mCenter.x - this.mLeft.x;
        this.mHaloPainter.setColor(-10066177);
        this.mHaloPainter.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(this.mCenter.x, this.mCenter.y, radius, this.mHaloPainter);
        this.mHaloPainter.setColor(409364223);
        this.mHaloPainter.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.mCenter.x, this.mCenter.y, radius, this.mHaloPainter);
        // Halves use integer division, so an odd width such as 21 yields bounds 20 pixels wide.
        this.mLoadedDrawable.setBounds(this.mCenter.x - (this.mWidth / 2), this.mCenter.y - (this.mHeight / 2), this.mCenter.x + (this.mWidth / 2), this.mCenter.y + (this.mHeight / 2));
        this.mLoadedDrawable.draw(canvas);
    }
}
