/*
 * Stand-in for the app's live camera view (src/main/java/com/dalrolio/android/ui/widgets/ClippedCamera.java,
 * out of the build with its camera stack): the clipped frame without a camera device. It shows
 * no live preview; a picture it takes is a plain grey bitmap the size of the frame (a stored
 * image loads as the picture), shown in place of the preview; a captured one is saved to a file.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ClippedCamera extends ClippingFrameLayout {
    private ClippedCameraListener listener;
    private ImageView captureView;
    private Bitmap capture;
    private boolean frontFacing = true;
    private String imagePath;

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

    /** Starts the live preview (none here). */
    public void start() {
        startPreview();
    }

    /**
     * Takes the picture, saves it as a JPEG in the app's cache and tells the listener; when it
     * can't be saved the listener isn't told.
     */
    public void capture() {
        takePicture();
        File file = new File(getContext().getCacheDir(), "clipped_camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            capture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        imagePath = file.getAbsolutePath();
        if (listener != null) {
            listener.onPictureTaken();
        }
    }

    /** The file of the last picture saved, or null. */
    public String getImagePath() {
        return imagePath;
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
