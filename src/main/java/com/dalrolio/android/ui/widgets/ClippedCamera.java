/*
 * Shows a live camera preview inside a shape-clipped frame and saves a taken picture as a rotated
 * JPEG in private storage. initLayout inflates the views and finds the front and back camera ids.
 * The surface texture listener then opens the chosen camera whenever the texture becomes
 * available: it picks a picture size, fits the preview and starts focusing, and it releases the
 * camera when the texture is destroyed. A picture arrives in onPictureTaken, where it is decoded,
 * rotated by the angle computed at open time, written to disk, mirrored in EXIF for the front
 * camera and reported to the listener.
 */
package com.dalrolio.android.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.PermissionRequester;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.camera.CameraWrangler;
import com.dalrolio.android.ui.activities.videotrim.SurfaceTextureListenerAdapter;
import com.dalrolio.android.util.StorageUtil;
import com.dalrolio.android.util.YelpLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * A camera preview whose contents are clipped to a shape
 * (see {@link com.dalrolio.android.ui.widgets.ClippingFrameLayout}). Taken pictures are saved to
 * private storage.
 */
public class ClippedCamera extends ClippingFrameLayout implements Camera.PictureCallback, Camera.ShutterCallback, View.OnClickListener {

    /**
     * Receives onPictureSaved after each save that opened an output stream, so it has to be set
     * before a picture is taken.
     */
    private ClippedCameraListener listener;
    private ImageView resultView;
    private TextureView textureView;
    private Camera camera;
    /**
     * Last fully written picture, which is null until the first save succeeds and is left
     * unchanged when a later save fails.
     */
    private File imageFile;
    /**
     * Degrees by which the decoded picture is rotated, recomputed from the display and the camera
     * each time the camera opens.
     */
    private int pictureRotation;
    /**
     * Degrees passed to setDisplayOrientation; a value of 90 or 270 makes configurePreview swap
     * the preview's width and height.
     */
    private int cameraOrientation;
    private boolean isSaving;
    /**
     * Stays 0 when no camera with that facing exists; when several cameras share a facing, the
     * highest index wins.
     */
    private int frontCameraId;
    private int backCameraId;
    /**
     * Read only when the camera opens, so a change made through setFrontCamera takes effect on the
     * next texture availability or reopenCamera call.
     */
    private boolean useFrontCamera = true;

    // The picture size search stops at the first size whose area exceeds this value squared.
    private static int maxPictureDimension = 480;

    public ClippedCamera(Context context) {
        super(context);
    }

    public ClippedCamera(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClippedCamera(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before any call that uses the texture view, and the inflated layout must supply a
     * TextureView with id camera_canvas and an ImageView with id selfie_result. The listener
     * attached here is what opens the camera, so no preview appears until this has run.
     */
    public void initLayout(boolean isOneByOne) {
        if (isOneByOne) {
            inflate(getContext(), R.layout.clipped_camera_one_one, this);
        } else {
            inflate(getContext(), R.layout.clipped_camera, this);
        }

        textureView = (TextureView) findViewById(R.id.camera_canvas);
        resultView = (ImageView) findViewById(R.id.selfie_result);
        textureView.setSurfaceTextureListener(surfaceListener);
        getCameraIds();
    }

    public void setClippedCameraListener(ClippedCameraListener listener) {
        this.listener = listener;
    }

    public void setFrontCamera(boolean useFrontCamera) {
        this.useFrontCamera = useFrontCamera;
    }

    public void releaseCamera() {
        // Frame callbacks are cleared before the preview stops and the camera is released. Nulling
        // the field makes repeated calls no-ops, which lets the surface listener call this before
        // every open.
        if (camera != null) {
            // release the camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    // Reopens the camera if the texture is already available.
    public void reopenCamera() {
        // When the texture is not yet available nothing happens here, because the TextureView
        // calls the listener itself once the texture is ready.
        if (textureView.isAvailable()) {
            surfaceListener.onSurfaceTextureAvailable(
                    textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
        }
    }

    public String getImagePath() {
        return imageFile == null ? null : imageFile.getAbsolutePath();
    }

    private final TextureView.SurfaceTextureListener surfaceListener = new SurfaceTextureListenerAdapter() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            // Frees any camera still held, since opening a camera that is already open throws a
            // RuntimeException.
            releaseCamera();

            // The view must live in an Activity context, because the Activity is needed both for
            // the permission check and for the display used to compute orientation.
            Activity activity = (Activity) ClippedCamera.this.getContext();

            // Without camera permission the method returns holding no camera, so the preview stays
            // empty until reopenCamera or a new texture triggers another attempt.
            if (!PermissionRequester.hasPermission(activity, PermissionGroup.CAMERA)) {
                return;
            }

            final int cameraIndex = useFrontCamera ? frontCameraId : backCameraId;
            // Both angles are set before configurePreview and any later onPictureTaken read them.
            cameraOrientation = CameraWrangler.getDisplayOrientation(activity.getWindowManager().getDefaultDisplay(), cameraIndex);
            pictureRotation = CameraWrangler.getPictureRotation(activity.getWindowManager().getDefaultDisplay(), cameraIndex);

            try {
                // Camera.open throws a RuntimeException when the camera is in use or unavailable;
                // the error is logged and the view is left without a camera.
                camera = Camera.open(cameraIndex);
            } catch (RuntimeException e) {
                YelpLog.remoteError(e);
                return;
            }

            Camera.Parameters parameters = camera.getParameters();

            Camera.Size bestPictureSize = null;
            // Sizes are scanned in the order the camera lists them, and only a larger area
            // replaces the current pick. With the limit 480 × 480 = 230400 and the sizes 320x240,
            // 640x480 and 1024x768, the pick is first 320x240 (76800, not above the limit), then
            // 640x480 (307200, above it), and the loop stops there.
            for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                // Take the first size above the limit, else the largest one.
                if (bestPictureSize == null || bestPictureSize.width * bestPictureSize.height < size.width * size.height) {
                    bestPictureSize = size;
                    if (bestPictureSize.width * bestPictureSize.height > maxPictureDimension * maxPictureDimension) {
                        break;
                    }
                }
            }

            // The chosen picture size is passed to the camera with setParameters.
            if (bestPictureSize != null) {
                parameters.setPictureSize(bestPictureSize.width, bestPictureSize.height);
                camera.setParameters(parameters);
            }

            // This is the camera's current preview size, which is never changed here, so the fit
            // uses the default preview resolution rather than the picture size.
            Camera.Size previewSize = parameters.getPreviewSize();
            configurePreview(previewSize.width, previewSize.height);

            try {
                // The texture is attached before startPreview so that frames have a target, and
                // focusing starts only once the preview is running.
                camera.setPreviewTexture(texture);
                camera.startPreview();

                List<String> focusModes = parameters.getSupportedFocusModes();
                if (CameraWrangler.supportsAutoFocus(camera)) {
                    // Passing null starts one focus pass with no callback when it completes.
                    camera.autoFocus(null);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    // Parameters are fetched again so that only the focus mode changes on top of
                    // the camera's current values.
                    parameters = camera.getParameters();
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    camera.setParameters(parameters);
                }
            } catch (IOException e) {
                YelpLog.remoteError(e);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true tells the TextureView it may release the surface texture, since the
            // camera has already been detached from it.
            releaseCamera();
            return true;
        }
    };

    @Override
    public void onShutter() {

    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        isSaving = false;

        // The bytes are decoded and then rotated by the angle computed at open time; with 90 or
        // 270 a 640x480 picture becomes 480x640.
        Bitmap bitmap = decodeJpeg(data);
        bitmap = rotateBitmap(bitmap, pictureRotation);

        // Get the file where we're going to save the camera photo.
        File outputFile = null;
        FileOutputStream stream = null;

        try {
            // A null file means private storage could not be used. The return still runs the
            // finally block, but with no stream open the listener is not called.
            outputFile = StorageUtil.createPrivateImageFile();
            if (outputFile == null) {
                YelpLog.remoteError(this, "Failed to create file in private storage");
                return;
            }
            stream = new FileOutputStream(outputFile);
            // Quality 100 applies the least compression. The sync forces the bytes to disk before
            // imageFile is set and before the EXIF rewrite reads the file back.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.getFD().sync();
            // Set only after a complete write, so after a failed save getImagePath still returns
            // the previous path.
            imageFile = outputFile;
        } catch (OutOfMemoryError e){
            YelpLog.remoteError(this, "Out of memory, could not save image", e);
        } catch (IOException e) {
            YelpLog.remoteError(this, "Could not save image", e);
        } finally {
            try {
                // Closing must come before fixOrientationTag, which reopens the file by its path.
                // The listener is notified whenever a stream was opened, even after a write error,
                // so a notification alone does not mean the save succeeded.
                if (stream != null) {
                    stream.close();
                    fixOrientationTag(outputFile.getAbsolutePath(), useFrontCamera);
                    listener.onPictureSaved();
                }
            } catch (IOException e) {
                YelpLog.remoteError(this, "Could not close output image file", e);
            }
        }
    }

    /**
     * Checks every camera id in turn, and ids whose facing is neither front nor back are ignored.
     */
    private void getCameraIds() {
        Camera.CameraInfo info = null;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = i;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backCameraId = i;
            }
        }
    }

    /**
     * BitmapFactory returns null when the bytes cannot be decoded.
     */
    private static Bitmap decodeJpeg(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);

        // Builds a new bitmap through the rotation matrix, so for 90 or 270 degrees the result's
        // width and height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * For a front camera picture, replaces the EXIF orientation tag with its mirrored form.
     * Returns whether the tag was changed.
     */
    private boolean fixOrientationTag(String path, boolean isFrontCamera) {
        boolean exifUpdated = false;
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_UNDEFINED, which for the front camera becomes
            // ORIENTATION_FLIP_HORIZONTAL. Orientations not listed below, such as
            // ORIENTATION_FLIP_VERTICAL, stay as they are, and back-camera pictures are never
            // changed.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            int targetOrientation = orientation;

            if (isFrontCamera) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_UNDEFINED:
                    case ExifInterface.ORIENTATION_NORMAL:
                        targetOrientation = ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
                        break;
                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        targetOrientation = ExifInterface.ORIENTATION_TRANSPOSE;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        targetOrientation = ExifInterface.ORIENTATION_FLIP_VERTICAL;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        targetOrientation = ExifInterface.ORIENTATION_TRANSVERSE;
                        break;
                }
            }

            // The file is rewritten only when the tag changes, and a failed read or write is
            // logged and returns false.
            if (orientation != targetOrientation) {
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(targetOrientation));
                exif.saveAttributes();
                exifUpdated = true;
            }
        } catch (IOException e) {
            YelpLog.remoteError(this, "Couldn't modify picture orientation tag", e);
        }
        return exifUpdated;
    }

    /**
     * Sets the display orientation of the camera and fits the preview of the given size into
     * the texture view.
     * @param previewWidth The width of the camera preview.
     * @param previewHeight The height of the camera preview.
     */
    private void configurePreview(int previewWidth, int previewHeight) {
        int width = previewWidth;
        int height = previewHeight;

        // The preview width and height are swapped when the camera is turned by 90 or 270 degrees
        // against the device.
        if (this.cameraOrientation % 180 == 0) {
            Log.d("CAMERA", "Camera orientation is parallel to the device.");
        } else {
            Log.d("CAMERA", "Camera orientation is orthogonal to the device.");
            width = previewHeight;
            height = previewWidth;
        }

        // Rotates only the on-screen preview; the saved picture is rotated separately in
        // onPictureTaken.
        this.camera.setDisplayOrientation(cameraOrientation);

        // A SquareTextureView is given the preview size to work with, while any other TextureView
        // is stretched with a transform matrix.
        if (textureView instanceof SquareTextureView) {
            ((SquareTextureView) textureView).setPreviewSize(width, height);
        }
        else {
            applyPreviewTransform((float) width, (float) height);
        }
    }

    /**
     * Stretches `textureView` along one axis so that its content matches the aspect ratio of
     * the preview.
     */
    private void applyPreviewTransform(float previewWidth, float previewHeight) {
        // Needs a laid-out texture view, since a zero width or height makes the ratios infinite or
        // NaN. For a 480x640 preview in a 1080x1080 view, yScale = (640/1080) / (480/1080) ≈
        // 1.333. For a 640x480 preview in a 1080x720 view, xScale = (640/1080) / (480/720) ≈
        // 0.889.
        float xScale = 1.0f;
        float yScale = 1.0f;

        if (previewWidth < previewHeight) {
            yScale = previewHeight / textureView.getHeight() / (previewWidth / textureView.getWidth());
        } else {
            xScale = previewWidth / textureView.getWidth() / (previewHeight / textureView.getHeight());
            yScale = 1.0f;
        }

        Matrix m = new Matrix();
        m.setScale(xScale, yScale);

        // setScale with no pivot scales about the top-left corner, so any added height or width
        // extends past the bottom or right edge and is cut off by the view.
        this.textureView.setTransform(m);
        this.textureView.invalidate();
    }
}
