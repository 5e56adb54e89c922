package com.dalrolio.android.ui.activities.photoviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.attachments.MessageAttachment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The attachments of a message, a page each, opened on the one chosen; "done" closes the preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class MessageAttachmentPreviewTest {

    @Test
    public void opensOnTheChosenAttachmentAndDoneClosesIt() {
        ArrayList<MessageAttachment> attachments = new ArrayList<>();
        attachments.add(new MessageAttachment("a1", Uri.parse("file:///sdcard/DCIM/door.jpg"), null));
        attachments.add(new MessageAttachment("a2", Uri.parse("file:///sdcard/DCIM/flan.jpg"), null));

        ActivityMessageAttachmentPreview preview = Robolectric.buildActivity(ActivityMessageAttachmentPreview.class,
                ActivityMessageAttachmentPreview.createIntent(RuntimeEnvironment.getApplication(), attachments, 1))
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, preview.pager.getAdapter().getCount());
        assertEquals(1, preview.pager.getCurrentItem());
        Fragment shown = null;
        for (Fragment fragment : preview.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageAttachmentPreviewFragment && fragment.getUserVisibleHint()) {
                shown = fragment;
            }
        }
        assertEquals(attachments.get(1), shown.getArguments().getParcelable("attachment"));
        assertTrue(shown.getView().findViewById(R.id.attachment_image) instanceof ImageView);

        preview.doneButton.performClick();
        assertTrue(preview.isFinishing());
    }
}
