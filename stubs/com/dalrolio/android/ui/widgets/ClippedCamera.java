/*
 * Stand-in for the app's live camera view (src/main/java/com/dalrolio/android/ui/widgets/ClippedCamera.java,
 * out of the build with its camera stack): the clipped frame without a camera device. It shows
 * no preview and takes no picture.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class ClippedCamera extends ClippingFrameLayout {

    public ClippedCamera(Context context) {
        super(context);
    }

    public ClippedCamera(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClippedCamera(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initLayout(boolean isOneByOne) {
    }

    public void setFrontCamera(boolean useFrontCamera) {
    }

    public void releaseCamera() {
    }

    public void reopenCamera() {
    }
}
