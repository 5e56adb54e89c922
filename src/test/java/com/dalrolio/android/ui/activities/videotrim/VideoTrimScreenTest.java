package com.dalrolio.android.ui.activities.videotrim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.addphoto.AddCaptionFragment;
import com.dalrolio.android.ui.activities.addphoto.AddCaptionScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The caption step's trim row opens the trimmer on the range kept; the trimmer keeps the range to the
 * caption step's 12 seconds and to at least a second at the video's ends, and the range picked is what the caption
 * step shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class VideoTrimScreenTest {

    private AddCaptionScreenTest.CaptionScreen screen;
    private Intent opened;

    @Test
    public void theTrimmerOpensOnTheRangeKeptAndKeepsToTheCaptionStepsLimit() {
        ShadowMediaMetadataRetriever.addMetadata("/videos/tacos.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        screen = Robolectric.buildActivity(AddCaptionScreenTest.CaptionScreen.class).setup().visible().get();
        screen.getSupportFragmentManager().beginTransaction().add(R.id.content_frame,
                AddCaptionFragment.newInstance("b1", "/videos/tacos.mp4", true, false)).commitNow();
        TextView kept = screen.findViewById(R.id.last_row_subtext);
        assertEquals(screen.getString(R.string.video_first_x, 12), kept.getText().toString());

        done(openTrimmer());
        assertEquals(screen.getString(R.string.video_first_x, 12), kept.getText().toString());

        ActivityVideoTrim trim = openTrimmer();
        ((SeekBar) trim.findViewById(R.id.trim_end)).setProgress(24000);
        done(trim);
        assertEquals(screen.getString(R.string.video_from_x_to_x, 12, 24), kept.getText().toString());

        trim = openTrimmer();
        assertEquals(12000, ((SeekBar) trim.findViewById(R.id.trim_start)).getProgress());
        ((SeekBar) trim.findViewById(R.id.trim_start)).setProgress(24000);
        done(trim);
        assertEquals(screen.getString(R.string.video_from_x_to_x, 24, 25), kept.getText().toString());

        // At the video's end or start the other bar can't move: the one dragged is held a second from it.
        trim = openTrimmer();
        ((SeekBar) trim.findViewById(R.id.trim_end)).setProgress(30000);
        ((SeekBar) trim.findViewById(R.id.trim_start)).setProgress(30000);
        done(trim);
        assertEquals(screen.getString(R.string.video_last_x, 1), kept.getText().toString());

        trim = openTrimmer();
        ((SeekBar) trim.findViewById(R.id.trim_start)).setProgress(0);
        ((SeekBar) trim.findViewById(R.id.trim_end)).setProgress(0);
        done(trim);
        assertEquals(screen.getString(R.string.video_first_x, 1), kept.getText().toString());
    }

    private ActivityVideoTrim openTrimmer() {
        screen.findViewById(R.id.last_row).performClick();
        opened = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityVideoTrim.class, opened).setup().get();
    }

    private void done(ActivityVideoTrim trim) {
        trim.findViewById(R.id.trim_done).performClick();
        shadowOf(screen).receiveResult(opened, shadowOf(trim).getResultCode(), shadowOf(trim).getResultIntent());
        ShadowLooper.idleMainLooper();
    }
}
