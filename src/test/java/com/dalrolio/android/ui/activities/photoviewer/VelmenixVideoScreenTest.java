package com.dalrolio.android.ui.activities.photoviewer;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.Video;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.widgets.ShadowVelmenixPlayerLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A video's page shows its thumbnail and play icon until a tap plays it; a second tap pauses it and the icon returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class VelmenixVideoScreenTest {

    /** A media viewer holding the video's page. */
    public static class ViewerScreen extends YelpActivity {
    }

    @Test
    public void aTapPlaysTheVideoAndAnotherPausesIt() throws Exception {
        Video video = Video.CREATOR.parse(new JSONObject("{\"complimentable_id\": \"v1\", \"source\": \"acct9\","
                + " \"thumbnail_url\": \"http://localhost/v1.jpg\"}"));
        ViewerScreen screen = Robolectric.buildActivity(ViewerScreen.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, VelmenixVideoFragment.newInstance(video)).commitNow();

        View thumbnail = screen.findViewById(R.id.video_thumbnail);
        View playerFrame = ((ShadowVelmenixPlayerLayout) screen.findViewById(R.id.velmenix_player_layout)).getPlayerFrame();
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.play_icon).getVisibility());

        playerFrame.performClick();
        assertEquals(View.GONE, thumbnail.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.play_icon).getVisibility());

        playerFrame.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.play_icon).getVisibility());
    }
}
