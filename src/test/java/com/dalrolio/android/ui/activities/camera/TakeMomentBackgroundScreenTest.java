package com.dalrolio.android.ui.activities.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;

import com.dalrolio.android.appdata.AppData;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The moment background camera opens the camera app and answers with the photo's file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class TakeMomentBackgroundScreenTest {

    @Test
    public void thePhotoTakenComesBackAsAFile() throws Exception {
        ActivityTakeMomentBackground screen = Robolectric.buildActivity(ActivityTakeMomentBackground.class,
                ActivityTakeMomentBackground.createIntent(AppData.instance())).setup().get();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(new File(shadow.getResultIntent().getStringExtra("extra_file_path")).length() > 0);
    }
}
