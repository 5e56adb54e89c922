/*
 * Full-screen camera capture that writes one JPEG to a caller-chosen path and returns that path as
 * its result. The surface callbacks own the camera: it is opened when the preview surface is
 * created, configured and previewed when the surface gets its size, and released when the surface
 * goes away. A tap runs autofocus, the focus callback sets the picture rotation from the
 * orientation last guessed by the sensor listener and takes the picture, and the picture callback
 * saves it and switches to accept and retake buttons. The sensor listener is active only between
 * onResume and onPause.
 */
package com.dalrolio.android.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ActivityCamera extends Activity {

    private static final String TAG = "ActivityCamera";
    
    /**
     * Used both ways: the caller may pass the file path to write, and the accept button returns
     * the path actually used under the same key.
     */
    public static final String INTENT_EXTRA_OUT_FILE_PATH = "com.dalrolio.android.ui.ActivityCamera.outFilePath";
    /**
     * When true, a text line shows the live orientation readings and the current guess.
     */
    public static final String INTENT_EXTRA_DEBUG_MODE = "com.dalrolio.android.ui.ActivityCamera.debugMode";
    
    private static final int ORIENTATION_GUESSED_LANDSCAPE = 1;
    private static final int ORIENTATION_GUESSED_PORTRAIT = 2;

    private String mOutFilePath;
    private boolean mDebugMode;
    private SurfaceView preview=null;
    private SurfaceHolder previewHolder=null;
    private Camera mCamera=null;
    private Button mBtnTakePicture;
    private Button mBtnAccept;
    private Button mBtnRetake;
    private LinearLayout mLayoutSensorOutput;
    private TextView mTextViewSensorOutput;
    /**
     * Written by the sensor listener and read by the focus callback when the picture is taken; it
     * stays LANDSCAPE until a sensor event changes it.
     */
    private int mOrientationGuessed;

    /**
     * Runs whether or not focus succeeded, so a picture is always taken once autofocus reports
     * back.
     */
    Camera.AutoFocusCallback mAutoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {

            try {
                // reset the rotation to 0, then rotate by 90 unless the
                // device is held in landscape.

                Camera.Parameters params = camera.getParameters();

                params.set("rotation", 0);

                if (mOrientationGuessed != ORIENTATION_GUESSED_LANDSCAPE) {
                    params.set("rotation", 90);
                }

                camera.setParameters(params);

            } catch (Exception e) {
                // A failed rotation change is only logged; the picture is still taken with the
                // camera's current rotation setting.
                Log.e("ActivityCamera", "Error setting rotation parameter on camera: " + e.toString(), e);
            }

            // Only a JPEG callback is passed, so no shutter or raw data is handled.
            camera.takePicture(null, null, mPhotoCallback);
        }
    };

    SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mCamera = Camera.open();

            try {
                // On failure the error is shown as a toast, but the camera stays open and
                // surfaceChanged still tries to start the preview.
                mCamera.setPreviewDisplay(previewHolder);
            }
            catch (Throwable t) {
                Log.e("ActivityCamera", "Exception in setPreviewDisplay()", t);
                Toast.makeText(ActivityCamera.this,
                        t.getMessage(), Toast.LENGTH_LONG)
                        .show();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            Camera.Parameters parameters = mCamera.getParameters();
            // Uses the largest supported preview size that fits the surface; if none fits, the
            // camera's default preview size is kept.
            Camera.Size best = null;
            // Example: a 800x480 surface with sizes 1280x720, 800x480 and 640x480 skips 1280x720
            // as too wide, then keeps 800x480 because its area 384000 beats 640x480's 307200.
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null) {
                for (Camera.Size s : sizes) {
                    if (s.width <= width && s.height <= height
                            && (best == null || s.width * s.height > best.width * best.height)) {
                        best = s;
                    }
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            // JPEG output matches what savePhoto writes to the file byte for byte.
            parameters.setPictureFormat(PixelFormat.JPEG);
            mCamera.setParameters(parameters);
            mCamera.startPreview();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releasing here frees the camera for other apps; setting the field to null marks that
            // no camera is held until the next surfaceCreated.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    };

    Camera.PictureCallback mPhotoCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            try {
                // Taking a picture stops the preview, so both the failure path and retake have to
                // start it again.
                savePhoto(data);
            }
            catch (Exception ex) {

                // restart camera
                mCamera.startPreview();
                mBtnTakePicture.setEnabled(true);
                Toast.makeText(
                        ActivityCamera.this,
                        "There was an error saving your picture Please make sure you have an SD card inserted and try again.",
                        Toast.LENGTH_LONG
                ).show();

                return;
            }

            // After a successful save the preview stays stopped, so the captured frame remains on
            // screen while the user chooses.
            mBtnTakePicture.setVisibility(View.GONE);
            mBtnAccept.setVisibility(View.VISIBLE);
            mBtnRetake.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        preview = (SurfaceView)findViewById(R.id.activity_camera_surfacepreview);
        previewHolder=preview.getHolder();
        previewHolder.addCallback(mSurfaceCallback);
        // Camera preview on older Android versions requires a push-buffer surface.
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        mOrientationGuessed = ORIENTATION_GUESSED_LANDSCAPE;

        mBtnTakePicture = (Button) findViewById(R.id.activity_camerapreview_btnTakePicture);
        mBtnTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // disabled until the picture is saved or saving fails
                mBtnTakePicture.setEnabled(false);

                takePicture();
            }
        });

        mBtnAccept = (Button) findViewById(R.id.activity_camerapreview_btnAccept);
        mBtnAccept.setVisibility(View.GONE);
        mBtnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent data = new Intent();

                // The file has already been written by savePhoto, so only its path is handed back.
                data.putExtra(INTENT_EXTRA_OUT_FILE_PATH, mOutFilePath);

                setResult(RESULT_OK, data);

                finish();
            }
        });

        mBtnRetake = (Button) findViewById(R.id.activity_camerapreview_btnRetake);
        mBtnRetake.setVisibility(View.GONE);
        mBtnRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnTakePicture.setEnabled(true);
                mBtnTakePicture.setVisibility(View.VISIBLE);
                mBtnAccept.setVisibility(View.GONE);
                mBtnRetake.setVisibility(View.GONE);
                // Taking another picture writes to the same path, and savePhoto deletes the
                // earlier file first.
                mCamera.startPreview();
            }
        });

        mOutFilePath = getIntent().getStringExtra(INTENT_EXTRA_OUT_FILE_PATH);

        if (mOutFilePath == null) {
            // Without a path from the caller, the picture goes to a fixed file name in the
            // external storage root.
            mOutFilePath = Environment.getExternalStorageDirectory() + "/__cam_preview.jpg";
        }

        mDebugMode = getIntent().getBooleanExtra(INTENT_EXTRA_DEBUG_MODE, false);

        if (mDebugMode) {
            // These views are looked up only in debug mode, and the sensor listener touches the
            // text view only when mDebugMode is set.
            mLayoutSensorOutput = (LinearLayout) findViewById(R.id.activity_camerapreview_llSensorOutput);
            mLayoutSensorOutput.setVisibility(View.VISIBLE);
            mTextViewSensorOutput = (TextView) findViewById(R.id.activity_camerapreview_tvSensorOutput);
            mTextViewSensorOutput.setText("");
        }
    }

    // the orientation sensor is only listened to while the activity is resumed
    @Override
    protected void onResume() {
        super.onResume();
        try {
            SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // Any exception here is ignored, so the activity still works without the sensor, just
            // keeping the landscape guess and no rotation.
            sm.registerListener(
                    mListenerSensors,
                    sm.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_NORMAL
            );
        }
        catch (Exception ex) {
            // no-op
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        try {
            SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // Paired with the registration in onResume, so readings stop while the activity is not
            // in front.
            sm.unregisterListener(mListenerSensors);
        }
        catch (Exception ex) {
            // no-op
        }
    }

    private final SensorEventListener mListenerSensors = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // no-op
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onSensorChanged(SensorEvent event) {

            // The guess needs at least three values, since it reads index 2.
            if (event != null && event.values != null && event.values.length > 2) {

                // guess portrait or landscape from the third orientation value
                float pitch = event.values[2];

                // Example: 10 gives portrait, -80 and 60 give landscape; NaN fails every test and
                // leaves the previous guess in place.
                if (pitch <= 45.0f && pitch >= -45) {
                    mOrientationGuessed = ORIENTATION_GUESSED_PORTRAIT;
                }
                else if (pitch < -45) {
                    mOrientationGuessed = ORIENTATION_GUESSED_LANDSCAPE;
                }
                else if (pitch > 45) {
                    mOrientationGuessed = ORIENTATION_GUESSED_LANDSCAPE;
                }

                if (mDebugMode) {

                    // 0 = yaw
                    // 1 = pitch
                    // 2 = roll

                    StringBuilder builder = new StringBuilder(100);
                    // Produces text such as "pitch [10.0]   [a, b, 10.0, ]   portrait", where the
                    // pitch value repeats the third reading.
                    builder.append("pitch [");
                    builder.append(pitch);
                    builder.append("]   [");
                    builder.append(event.values[0]);
                    builder.append(", ");
                    builder.append(event.values[1]);
                    builder.append(", ");
                    builder.append(event.values[2]);
                    builder.append(", ");
                    builder.append("]   ");
                    builder.append(mOrientationGuessed == ORIENTATION_GUESSED_LANDSCAPE? "landscape" : "portrait");

                    mTextViewSensorOutput.setText(builder.toString());
                }
            }
        }
    };

    private void takePicture() {
        // The picture is not taken here: the focus callback takes it once autofocus completes.
        mCamera.autoFocus(mAutoFocusCallback);
    }

    private void savePhoto(byte[] jpeg) throws Exception {

        File photo = new File(mOutFilePath);

        // Any earlier capture at the path is removed before the new one is written.
        if (photo.exists()) {
            photo.delete();
        }

        // If write throws, the stream is still closed and the exception reaches onPictureTaken.
        FileOutputStream fos = new FileOutputStream(photo.getPath());
        try {
            // The whole JPEG is written in one call, so the file holds either the full image or
            // the exception reaches the caller.
            fos.write(jpeg);
        } finally {
            fos.close();
        }
    }
}
