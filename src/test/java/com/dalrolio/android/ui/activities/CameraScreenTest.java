package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The camera screen: a picture taken once the camera has focused is written where the opener
 * asked and handed back when accepted; one that can't be written is told and may be taken again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CameraScreenTest {

    /** Opens the screen writing to the path, its preview shown, and takes a picture. */
    private ActivityCamera takePicture(String outFilePath) {
        ActivityCamera screen = Robolectric.buildActivity(ActivityCamera.class,
                new Intent(AppData.instance(), ActivityCamera.class)
                        .putExtra(ActivityCamera.INTENT_EXTRA_OUT_FILE_PATH, outFilePath))
                .setup().get();
        SurfaceView preview = screen.findViewById(R.id.activity_camera_surfacepreview);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        screen.findViewById(R.id.activity_camerapreview_btnTakePicture).performClick();
        // The device's camera has focused.
        screen.mAutoFocusCallback.onAutoFocus(true, Camera.open());
        return screen;
    }

    @Test
    public void thePictureTakenIsSavedAndHandedBackWhenAccepted() throws Exception {
        File out = new File(File.createTempFile("shot", ".jpg").getPath());
        out.delete();
        ActivityCamera screen = takePicture(out.getPath());

        assertTrue(out.exists());
        assertEquals(View.GONE, screen.findViewById(R.id.activity_camerapreview_btnTakePicture).getVisibility());
        screen.findViewById(R.id.activity_camerapreview_btnAccept).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(out.getPath(), shadowOf(screen).getResultIntent().getStringExtra(ActivityCamera.INTENT_EXTRA_OUT_FILE_PATH));
    }

    @Test
    public void aPictureThatCannotBeSavedIsToldAndMayBeTakenAgain() {
        ActivityCamera screen = takePicture(new File("/no/such/folder", "shot.jpg").getPath());

        assertTrue(ShadowToast.getTextOfLatestToast().contains("error saving your picture"));
        View take = screen.findViewById(R.id.activity_camerapreview_btnTakePicture);
        assertEquals(View.VISIBLE, take.getVisibility());
        assertTrue(take.isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.activity_camerapreview_btnAccept).getVisibility());
        assertFalse(screen.isFinishing());
    }
}
