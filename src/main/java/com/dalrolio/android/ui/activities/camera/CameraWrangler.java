/*
 * Maps flash mode strings to enum constants, falling back to AUTO, and converts a display's
 * rotation constant into degrees.
 */
package com.dalrolio.android.ui.activities.camera;

import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

public final class CameraWrangler implements
        SurfaceHolder.Callback,
        View.OnTouchListener,
        Camera.ShutterCallback,
        Camera.PictureCallback,
        Camera.AutoFocusCallback {

    public enum FlashMode {
        OFF("off"),
        ON("on"),
        AUTO("auto"),
        RED_EYE("red-eye"),
        TORCH("torch");

        public final String mode;

        FlashMode(final String mode) {
            this.mode = mode;
        }

        /**
         * Scans the constants in order and compares each one's string with the argument. Unmatched
         * or null input falls back to AUTO rather than throwing. For example, "red-eye" gives
         * RED_EYE and "bogus" gives AUTO.
         */
        public static FlashMode fromString(final String mode) {
            for (FlashMode flashMode : values()) {
                if (flashMode.mode.equals(mode)) {
                    return flashMode;
                }
            }
            return AUTO;
        }
    }

    /**
     * Converts the display rotation into degrees.
     */
    public static int getDisplayOrientation(final Display display) {
        // The default label shares the ROTATION_0 branch, so any rotation value not listed yields
        // 0 degrees.
        switch (display.getRotation()) {
            default:
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
    }
}
