package com.dalrolio.android.tips.ui.activities.photoviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.ui.activities.photoviewer.PhotoPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tip's photo full screen with its caption, alone in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ActivityTipMediaViewerTest {

    @Test
    public void showsTheTipsPhotoWithItsCaption() {
        Photo photo = new Photo("http://localhost/tip.jpg", null, "tip-photo-1", "The corner booth", null, null, null, null, 0,
                false, 640, 480);

        ActivityTipMediaViewer viewer = Robolectric.buildActivity(ActivityTipMediaViewer.class,
                ActivityTipMediaViewer.createIntent(RuntimeEnvironment.getApplication(), photo)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("The corner booth", ((TextView) viewer.findViewById(R.id.caption_text)).getText().toString());
        assertEquals("1 of 1", viewer.getTitle().toString());
        PhotoPageFragment page = (PhotoPageFragment) viewer.getSupportFragmentManager().getFragments().get(0);
        assertEquals("tip-photo-1", page.getMedia().getId());
        assertNotNull(page.getView().findViewById(R.id.media_image));
    }
}
