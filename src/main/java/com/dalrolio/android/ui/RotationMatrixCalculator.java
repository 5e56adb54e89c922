package com.dalrolio.android.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.dalrolio.android.appdata.DeviceInfo;

/**
 * Listens to accelerometer and magnetic field, low-pass filters both and recomputes orientation on
 * every sensor event.
 */
class RotationMatrixCalculator implements SensorEventListener {

    /**
     * Only indices 0-2 are written; the arrays start at zero, so the first readings ramp up
     * through the filter.
     */
    private final float[] mGravityVector = new float[16];
    private final float[] mGeomagneticVector = new float[16];

    private final SensorManager mSm;
    private final MonocleEngine mEngine;
    protected final ActivityMonocle mParent;
    private float mRoll;
    private float mAzimuth;

    private static class DonutStarter {
        public int getRate() {
            boolean motorola = Build.MANUFACTURER.equalsIgnoreCase("motorola");
            return motorola ? SensorManager.SENSOR_DELAY_GAME : SensorManager.SENSOR_DELAY_FASTEST;
        }
    }

    private static class CupcakeStarter {
        public int getRate() {
            return SensorManager.SENSOR_DELAY_FASTEST;
        }
    }

    public RotationMatrixCalculator(ActivityMonocle parent, SensorManager sm) {
        mSm = sm;
        mParent = parent;
        mEngine = new MonocleEngine();
    }

    /**
     * Both sensors are registered with the same rate; stop() unregisters this listener from all of
     * them.
     */
    public void start() {
        int rate;
        if (DeviceInfo.versionIsBelow(4)) {
            rate = new CupcakeStarter().getRate();
        } else {
            rate = new DonutStarter().getRate();
        }
        mSm.registerListener(this, mSm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), rate);
        mSm.registerListener(this, mSm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), rate);
    }

    public void stop() {
        mSm.unregisterListener(this);
    }
    
    /**
     * With false, compute() always takes the AXIS_Y / AXIS_MINUS_X remap.
     */
    public boolean isRotated() {
        return false;
    }

    /**
     * Runs on the sensor callback for every event, so it allocates three arrays per reading.
     */
    public void compute() {
        final float[] tilt = new float[16];
        final float[] R = new float[16];

        int f1, f2;
        // A false result is logged and this reading is skipped, so the previous orientation stays.
        if (!SensorManager.getRotationMatrix(R, tilt, mGravityVector, mGeomagneticVector)) {
            Log.i("gr", "fail");
            return;
        }

        if (isRotated()) {
            f1 = SensorManager.AXIS_X;
            f2 = SensorManager.AXIS_Y;
        } else {
            f1 = SensorManager.AXIS_Y;
            f2 = SensorManager.AXIS_MINUS_X;
        }
        SensorManager.remapCoordinateSystem(R, f1, f2, R);

        final float[] inclination = new float[3];
        SensorManager.getOrientation(R, inclination);
        // Degrees are rounded to a whole number before being stored as float, e.g. 0.7854 rad
        // becomes 45.0.
        mRoll = (int) Math.rint(Math.toDegrees(inclination[2]));
        mAzimuth = (int) Math.rint(Math.toDegrees(inclination[0]));
        mEngine.SetRotation(R);
        mEngine.SetAzimuth(mAzimuth);
        // The second remap works on the already remapped R, so this pitch is measured against the
        // first remap's axes.
        SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_X, SensorManager.AXIS_Z, R);
        SensorManager.getOrientation(R, inclination);
        float pitch = (int) (Math.rint(Math.toDegrees(inclination[2])));

        // Below 45 degrees the logo shows; at 45 or above the button shows instead.
        if (pitch < 45.0) {
            mParent.mButton.setVisibility(View.INVISIBLE);
            mParent.mLogo.setVisibility(View.VISIBLE);
        } else {
            mParent.mButton.setVisibility(View.VISIBLE);
            mParent.mLogo.setVisibility(View.INVISIBLE);
        }

        mEngine.SetRoll(mRoll);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // do nothing
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Exponential smoothing: each reading moves the stored value 20% of the way, e.g. 0 then
        // 10 gives 2.0.
        final float alpha = 0.2f;

        // Must run before filtering so the corrected value is what gets smoothed.
        adjustForClientBugs(sensorEvent);
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            for (int index = 0; index < 3; ++index) {
                mGravityVector[index] = (1 - alpha) * mGravityVector[index] + alpha
                        * sensorEvent.values[index];
            }
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            for (int index = 0; index < 3; ++index) {
                mGeomagneticVector[index] = (1 - alpha) * mGeomagneticVector[index] + alpha
                        * sensorEvent.values[index];
            }
        }

        // Recomputes after either sensor changes, even if the event matched neither type.
        compute();
    }

    private void adjustForClientBugs(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER && "sprint/SPH-D700/SPH-D700/SPH-D700:2.2.1/FROYO/EC05:user/release-keys".equals(Build.FINGERPRINT)) {
            // Offsets the Z axis reading by 18 only on the one device build whose fingerprint
            // matches exactly.
            sensorEvent.values[2] += 18;
        }
    }
}
