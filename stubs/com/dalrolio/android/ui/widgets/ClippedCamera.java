/*
 * Stand-in for the app's live camera view (src/main/java/com/dalrolio/android/ui/widgets/ClippedCamera.java,
 * out of the build with its camera stack): the clipped frame without a camera device. It shows
 * no live preview; a picture it takes is a plain grey bitmap the size of the frame (a stored
 * image loads as the picture), shown in place of the preview.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ClippedCamera extends ClippingFrameLayout {
    private ClippedCameraListener listener;
    private ImageView captureView;
    private Bitmap capture;
    private boolean frontFacing = true;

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
        frontFacing = useFrontCamera;
    }

    public void setFrontFacing(boolean frontFacing) {
        this.frontFacing = frontFacing;
    }

    public void setClippedCameraListener(ClippedCameraListener listener) {
        this.listener = listener;
    }

    public void releaseCamera() {
    }

    public void reopenCamera() {
    }

    public void openCamera() {
    }

    public void closeCamera() {
    }

    /** Back to the live preview (none here): the picture shown goes. */
    public void startPreview() {
        captureView().setVisibility(GONE);
    }

    /** Takes the picture (a plain one) and tells the listener. */
    public void takePicture() {
        capture = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        capture.eraseColor(Color.GRAY);
        if (listener != null) {
            listener.onShutter();
        }
    }

    /** The stored image as the picture; false when it can't be read. */
    public boolean loadImage(String path) {
        Bitmap image = BitmapFactory.decodeFile(path);
        if (image != null) {
            capture = image;
        }
        return image != null;
    }

    /** Shows the picture taken in place of the preview. */
    public void showCapture(Context context) {
        captureView().setImageBitmap(capture);
        captureView().setVisibility(VISIBLE);
    }

    /** Turns to the other lens and starts over: the picture goes. */
    public void reset() {
        frontFacing = !frontFacing;
        capture = null;
        startPreview();
    }

    private ImageView captureView() {
        if (captureView == null) {
            captureView = new ImageView(getContext());
            captureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(captureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return captureView;
    }
}
