package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.HeadingManager;
import com.dalrolio.android.R;

public class CompassIndicator extends AppCompatImageView implements HeadingManager.HeadingListener {

    // Default compass image
    private static Bitmap compassBitmap;

    // If tan(thresholdAngle) times the scaled distance is below the location accuracy, no direction is shown
    private static final double thresholdAngle = Math.toRadians(45);

    private final Location targetLocation;
    private boolean registered;
    private final Paint paint;
    private final Display display;
    private final Matrix rotationMatrix;
    private double heading;

    public CompassIndicator(Context context) {
        this(context, null);
    }

    public CompassIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassIndicator(Context context, AttributeSet attrs, int distStyleAttr) {
        super(context, attrs, distStyleAttr);
        // The bitmap is static and shared by every instance, so it is loaded once per process.
        if (compassBitmap == null) {
            compassBitmap = ((BitmapDrawable)getContext().getResources().getDrawable(R.drawable.multicompass)).getBitmap();
        }

        // Only latitude and longitude are used; before setTargetLocation is called the target is
        // (0,0).
        targetLocation = new Location("");
        display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        heading = Double.NaN;
        rotationMatrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The listener is added once, when the view first becomes visible; hiding the view does
        // not remove it.
        if (visibility == VISIBLE && !registered) {
            registered = AppData.instance().getHeadingManager().addListener(this);
        }
    }

    // Essentially just a setDestination() function
    public void setTargetLocation(double lat, double lon) {
        targetLocation.setLatitude(lat);
        targetLocation.setLongitude(lon);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int screenWrongAmt = 0;
        Location location = LocationProvider.getLastLocation();
        if (location != null) {
            // The distance in meters is compared with the accuracy in meters, so the arrow is
            // hidden when the target lies within the fix's uncertainty.
            float scaledDistance = targetLocation.distanceTo(location);
            double thresholdDist = Math.tan(thresholdAngle) * scaledDistance;
            // With a 45 degree threshold, tan is 1, so the direction is shown when the scaled
            // distance is at least the accuracy.
            if (!Double.isNaN(heading) && !(thresholdDist < location.getAccuracy())) {
                // OK we are actually somewhat far away from the target...
                // 1. Compute bearing to target
                // 2. Subtract current heading
                // 3. Account for the display rotation
                // 4. Display compass image

                // 1. Bearing to target
                double bearing = (location.bearingTo(targetLocation) + 360) % 360;

                // 2. Subtract our current heading
                bearing -= heading;

                // 3. Account for screen rotation
                switch(display.getRotation()) {
                    case Surface.ROTATION_90:
                        screenWrongAmt = 90;
                        break;
                    case Surface.ROTATION_180:
                        screenWrongAmt = 180;
                        break;
                    case Surface.ROTATION_270:
                        screenWrongAmt = 270;
                        break;
                }
                bearing -= screenWrongAmt;

                // Now that we have our bearing, apply it to the rotation of our compass image
                bearing %= 360;
                // Rotation is around the bitmap's center, not the view's, so the image rotates in
                // place only when drawn at the origin.
                rotationMatrix.setRotate((float)bearing, compassBitmap.getWidth() / 2, compassBitmap.getHeight() / 2);

                canvas.drawBitmap(compassBitmap, rotationMatrix, paint);
            } else {
                // No heading yet or too close to the target, so don't show a direction
                canvas.drawColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onHeadingChanged(double heading) {
        if (Double.isNaN(heading)) {
            return;
        }
        // Changes under 5 degrees are dropped to avoid redrawing on sensor noise; the first valid
        // heading is always taken.
        if (Double.isNaN(this.heading) || Math.abs(this.heading - heading) >= 5) {
            // Only update if change was large enough
            this.heading = heading;
            invalidate();
        }
    }
}
