package com.dalrolio.android.ui.activities.videotrim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.widget.SeekBar;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.camera.ActivityTakePhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The trimmer picks a start and an end within the video's length and hands them to the caption step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class VideoTrimScreenTest {

    @Test
    public void theRangePickedWithinTheVideoIsHandedBack() {
        ShadowMediaMetadataRetriever.addMetadata("/videos/tacos.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        ActivityVideoTrim trim = Robolectric.buildActivity(ActivityVideoTrim.class,
                ActivityVideoTrim.newIntent(AppData.instance(), "/videos/tacos.mp4", "b1")).setup().get();
        SeekBar start = trim.findViewById(R.id.trim_start);
        SeekBar end = trim.findViewById(R.id.trim_end);
        assertEquals(30000, end.getMax());
        start.setProgress(5000);
        end.setProgress(20000);

        trim.findViewById(R.id.trim_done).performClick();
        assertTrue(trim.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(trim).getResultCode());
        Intent answer = shadowOf(trim).getResultIntent();
        assertEquals(5000, ActivityTakePhoto.getTrimStart(answer));
        assertEquals(20000, ActivityTakePhoto.getTrimEnd(answer));
    }
}
