package com.dalrolio.android.ui.activities.addphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.support.YelpActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The caption typed for a photo is handed to the screen that holds the caption step when done is picked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AddCaptionScreenTest {

    /** A screen holding the caption step, as the upload flow's would: it takes the caption and the trim range. */
    public static class CaptionScreen extends YelpActivity
            implements AddCaptionFragment.CaptionListener, AddCaptionFragment.TrimListener {
        final List<String> captions = new ArrayList<>();

        @Override
        public void onCaptionSubmitted(String caption, ArrayList<ShareType> shareTo) {
            captions.add(caption + " " + shareTo);
        }

        @Override
        public void onPhotoClicked() {
        }

        @Override
        public void onVideoRangeChanged(int min, int max) {
        }
    }

    @Test
    public void theCaptionTypedIsHandedOnWhenDone() {
        CaptionScreen screen = Robolectric.buildActivity(CaptionScreen.class).setup().visible().get();
        screen.getSupportFragmentManager().beginTransaction().add(R.id.content_frame,
                AddCaptionFragment.newInstance("b1", "/nowhere/photo.jpg", false, false)).commitNow();
        ShadowLooper.idleMainLooper();

        EditText caption = screen.findViewById(R.id.caption_edit_text);
        assertTrue(caption.getHint().length() > 0);
        assertEquals(View.GONE, screen.findViewById(R.id.video_icon).getVisibility());
        caption.setText("Great tacos");

        assertTrue(shadowOf(screen).clickMenuItem(R.id.done_button));
        assertEquals(List.of("Great tacos []"), screen.captions);
    }
}
