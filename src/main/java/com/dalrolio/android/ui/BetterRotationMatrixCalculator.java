/*
 * Reports the parent activity's window as rotated when its default display is at ROTATION_0 or
 * ROTATION_180, and as not rotated for 90, 270 or any other value.
 */
package com.dalrolio.android.ui;

import android.hardware.SensorManager;
import android.view.Surface;

class BetterRotationMatrixCalculator extends RotationMatrixCalculator {

	public BetterRotationMatrixCalculator(ActivityMonocle parent,
			SensorManager sensorManager) {
		super(parent, sensorManager);
	}

	@Override
	public boolean isRotated() {
		int screenrotation = mParent.getWindowManager().getDefaultDisplay().getRotation();
        switch (screenrotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
            	return true;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
            default:
            	return false;
        }
	}

}
