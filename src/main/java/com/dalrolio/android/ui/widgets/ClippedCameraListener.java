package com.dalrolio.android.ui.widgets;

/**
 * Told by {@link ClippedCamera} when it takes a picture.
 */
public interface ClippedCameraListener {
    void onShutter();
}
