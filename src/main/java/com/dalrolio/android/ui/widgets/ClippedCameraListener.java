package com.dalrolio.android.ui.widgets;

/**
 * Told by {@link ClippedCamera} when it takes a picture, and when the picture is saved (its file is
 * then {@code getImagePath()}); a screen implements the one it waits for.
 */
public interface ClippedCameraListener {
    default void onShutter() {
    }

    default void onPictureTaken() {
    }
}
