/*
 * Shows a live camera preview on a TextureView and saves a JPEG photo for each accepted tap into
 * private storage. The public surfaceTextureListener must be attached to previewTexture, and
 * previewTexture and the camera ids must be set, before the surface becomes available; that
 * callback opens the camera, picks a picture size, scales the preview and starts it. onClick
 * starts a capture, and onPictureTaken rotates the result by displayRotation, writes it out, and
 * then mirrors the EXIF orientation of front-camera shots. The camera handle and isCapturing are
 * shared state that releaseCamera resets together.
 */
package com.dalrolio.android.widgets;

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

import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.ui.activities.camera.CameraWrangler;
import com.dalrolio.android.util.PrivateStorage;
import com.dalrolio.android.util.YelpLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * A rectangular camera view.
 * Holds a SurfaceTextureListener to manage surface lifecycle
 * Implements PictureCallback to save images off to locations
 * Implements Camera.ShutterCallback
 * Implements OnClickListener to manage taking a picture
 */
public class ClippedCamera extends ClippingFrameLayout implements Camera.PictureCallback, Camera.ShutterCallback, View.OnClickListener {
	
    @Override
	public void onShutter() {}
	
    /**
     * This is a per-side limit in pixels; the picture-size search compares areas against its
     * square, 480 * 480 = 230400.
     */
    private static int maxPictureSize = 480;
	
	// manage surface lifecycle. Camera lives on this surface.
    public final TextureView.SurfaceTextureListener surfaceTextureListener = new SurfaceTextureListenerAdapter() {

        // Returning true tells the TextureView that it may release the SurfaceTexture, now that
        // the camera has let go of it.
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            releaseCamera();

            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Drops any camera still held from an earlier surface before Camera.open is called
            // again.
            releaseCamera();
            
            // The cast means this view must live in an Activity context; without the camera
            // permission, no camera is opened and the preview stays blank.
            Activity activity = (Activity) getContext();
            if (PermissionUtils.hasPermission(activity, PermissionGroup.CAMERA)) {
	            int cameraId = (useFrontCamera) ? frontCameraId : backCameraId;
	            sensorOrientation = CameraWrangler.getDisplayOrientation(activity.getWindowManager().getDefaultDisplay(), cameraId);
	            displayRotation = CameraWrangler.getPictureRotation(activity.getWindowManager().getDefaultDisplay(), cameraId);
	
	            try {
	                // Camera.open throws a RuntimeException when the camera is busy or
	                // unavailable; the error is logged and camera stays null, so onClick ignores
	                // taps.
	                camera = Camera.open(cameraId);
	            } catch (RuntimeException e) {
	                YelpLog.remoteError(e);
	                return;
	            }
	            
	            Camera.Parameters params = camera.getParameters();
	            //get photo size
	        	List<Camera.Size> pictureSizes = params.getSupportedPictureSizes();
	    		Camera.Size pictureSize = null;
	    		final int maxSupportedSize = maxPictureSize * maxPictureSize;
	    		// Walks the sizes in list order, taking each one that is larger in area than the
	    		// current pick, and stops at the first pick whose area exceeds 230400, keeping
	    		// that pick. For 320x240, 640x480, 1280x960 the picks are 76800, then 307200, so
	    		// 640x480 is used.
	    		for (Camera.Size size : pictureSizes) {
	    			if (pictureSize == null || 
	    				size.height * size.width > pictureSize.height * pictureSize.width) {
	    				pictureSize = size;
	    				final int minDiff = maxSupportedSize - pictureSize.height * pictureSize.width;
	    				if (minDiff < 0) {
	    					//reached a picture size bigger than the maximum
	    					break;
	    				}
	    			}
	    		}
	    		// With an empty size list, no pick is made and the camera keeps its default
	    		// picture size.
	    		if (pictureSize != null) {
	    			params.setPictureSize(pictureSize.width, pictureSize.height);
	    			camera.setParameters(params);
	    		}
	            
	            // resize the preview window to maintain aspect ratio (portrait) with the image
	            Camera.Size previewSize = params.getPreviewSize();

	            // correct aspect ratio for display orientation (resizing will automatically rotate)
	            int previewWidth = previewSize.width, previewHeight = previewSize.height;
	            // At a display orientation of 90 or 270 degrees, the preview appears rotated, so
	            // width and height are swapped to get the on-screen shape.
	            if ((sensorOrientation % 180) != 0) {
	            	Log.d("CAMERA", "Camera orientation is orthogonal to the device.");
	            	previewWidth = previewSize.height;
	            	previewHeight = previewSize.width;
	            } else {
	            	Log.d("CAMERA", "Camera orientation is parallel to the device.");
	            }
	            camera.setDisplayOrientation(sensorOrientation);
	
	            // use transformation matrix to avoid stretching the preview
	            if (previewTexture instanceof SquareTextureView) {
	                ((SquareTextureView) previewTexture).setPreviewSize(previewWidth, previewHeight);
	            } else {
	                // apply a transform to resolve the aspect ratio
	                float xScale = 1f;
	                float yScale = 1f;
	                // A portrait preview stretches the height by the ratio of the two aspects; a
	                // 480x640 preview in a 720x720 texture gives yScale = (640/720)/(480/720) =
	                // 1.33, while xScale stays 1.
	                if(previewWidth < previewHeight) {
	                    yScale = (float) previewHeight / previewTexture.getHeight() / (previewWidth / (float) previewTexture.getWidth());
	                } else {
	                    // Landscape or square previews scale the width instead; 640x480 in a
	                    // 720x720 texture gives xScale = 1.33.
	                    xScale = (float) previewWidth / previewTexture.getWidth() / (previewHeight / (float) previewTexture.getHeight());
	                }
	                Matrix matrix = new Matrix();
	                matrix.setScale(xScale, yScale);
	                previewTexture.setTransform(matrix);
	                previewTexture.invalidate();
	            }
	
	            try {
	                // The texture must be attached before startPreview; an IOException skips the
	                // preview and focus setup and is only logged.
	                camera.setPreviewTexture(surface);
	                camera.startPreview();
	
	                // use the best supported focus mode
	                List<String> supportedFocusModes = params.getSupportedFocusModes();
	                // Runs one autofocus pass with no callback when supported; otherwise it uses
	                // continuous-video focus if the device lists it, or else leaves focus alone.
	                if (CameraWrangler.supportsAutoFocus(camera)) {
	                    camera.autoFocus(null);
	                } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
	                    Camera.Parameters cp = camera.getParameters();
	                    cp.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
	                    camera.setParameters(cp);
	                }
	            } catch (IOException e) {
	                YelpLog.remoteError(e);
	            }
            }
        }
    };

    /**
     * Returns true only when it rewrote the tag. Back-camera shots never change, while
     * front-camera shots get the mirrored form of their tag; for example, ROTATE_90 becomes
     * TRANSPOSE, and UNDEFINED (a missing tag) or NORMAL becomes FLIP_HORIZONTAL. I/O errors are
     * logged and return false.
     */
    private boolean writeOrientationExif(String path, boolean isFrontCamera) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientationInFile = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            int orientationNeeded = orientationInFile;
            // flip orientation if neccessary
            if (isFrontCamera) {
                if (orientationInFile == ExifInterface.ORIENTATION_UNDEFINED || orientationInFile == ExifInterface.ORIENTATION_NORMAL) {
                    orientationNeeded = ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
                } else if (orientationInFile == ExifInterface.ORIENTATION_ROTATE_180) {
                    orientationNeeded = ExifInterface.ORIENTATION_FLIP_VERTICAL;
                } else if (orientationInFile == ExifInterface.ORIENTATION_ROTATE_90) {
                    orientationNeeded = ExifInterface.ORIENTATION_TRANSPOSE;
                } else if (orientationInFile == ExifInterface.ORIENTATION_ROTATE_270) {
                    orientationNeeded = ExifInterface.ORIENTATION_TRANSVERSE;
                }
            }

            // saveAttributes rewrites the file, so it runs only when the tag actually changes.
            if (orientationInFile != orientationNeeded) {
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientationNeeded));
                exif.saveAttributes();
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            YelpLog.remoteError(this, "Couldn't modify picture orientation tag", e);
            return false;
        }
    }
	
	// stops the preview and releases the camera
    public final void releaseCamera() {
        // Does nothing when no camera is open, so both surface callbacks can call it freely;
        // clearing isCapturing lets the next camera accept taps even if a capture was pending.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            isCapturing = false;
        }
    }

    /**
     * Decides which camera id opens on the next surface-available call, and is read again at
     * capture time for EXIF mirroring.
     */
    public boolean useFrontCamera = true;
    /**
     * Its size sets the preview scale, and a SquareTextureView receives the preview size instead
     * of a transform.
     */
    public TextureView previewTexture;
    public ImageView previewImage;
    public int frontCameraId, backCameraId;
    /**
     * Blocks overlapping takePicture calls; it is set in onClick and cleared in onPictureTaken or
     * releaseCamera.
     */
    private boolean isCapturing;
    private Camera camera;

    private int sensorOrientation;
    private int displayRotation;

    /**
     * Set only after a JPEG has been written and synced; a failed capture leaves the previous
     * value.
     */
    private File savedFile;

    public ClippedCamera(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClippedCamera(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	@Override
    public void onPictureTaken(byte[] data, Camera pCamera){
		// Cleared first, so a later tap can capture again even if saving fails below.
		isCapturing = false;
		
		// Copied so the EXIF step in finally uses the camera choice from capture time.
		boolean isFrontCamera = useFrontCamera;

		//decode bytes into bitmap
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		//rotate bitmap according to device orientation and camera hardware orientation
		int rotationNeeded = displayRotation;
		Matrix matrix = new Matrix();
		// For example, a rotation of 90 turns a 640x480 frame into 480x640 before it is saved.
		matrix.postRotate(rotationNeeded);
		// Rotate the captured bitmap, and write it to storage.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // WRITE TO STORAGE
        FileOutputStream out = null;
        File file = null;
        try {
            // A null file is logged and ends the method with nothing written and savedFile
            // unchanged.
            file = PrivateStorage.createImageFile();
            if (file == null) {
                YelpLog.remoteError(this, "Failed to create file in private storage");
                return;
            }
            out = new FileOutputStream(file);
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // sync forces the bytes to disk before the file is recorded and before ExifInterface
            // reopens it.
            out.getFD().sync();
            savedFile = file;
        } catch (OutOfMemoryError e) {
            YelpLog.remoteError(this, "Out of memory, could not save image", e);
        } catch (IOException e) {
            YelpLog.remoteError(this, "Could not save image", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                    // The EXIF pass runs only after the stream closes, because ExifInterface
                    // rewrites the finished file.
                    writeOrientationExif(file.getAbsolutePath(), isFrontCamera);
                } catch (IOException e) {
                    YelpLog.remoteError(this, "Could not close output image file", e);
                }
            }
        }
	}

    @Override
    public void onClick(View v) {
        // Taps are ignored while a capture is pending or when no camera is open.
        if (!isCapturing && camera != null) {
            isCapturing = true;
            // Passes this view as both the shutter and JPEG callbacks with no raw callback, so
            // onPictureTaken receives JPEG bytes.
            camera.takePicture(this, null, this);
        }
    }
}
