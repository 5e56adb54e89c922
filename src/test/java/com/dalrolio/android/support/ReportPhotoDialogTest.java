package com.dalrolio.android.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.network.MediaFlagRequest.MediaReportReason;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Reporting a photo for "something else" asks for a comment, which is reported as inappropriate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ReportPhotoDialogTest {

    @Test
    public void somethingElseIsReportedWithTheComment() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.Theme_Yelp);
        FragmentActivity activity = host.setup().get();
        Object[] report = new Object[2];
        ReportPhotoDialog dialog = ReportPhotoDialog.createWithType(Media.MediaType.PHOTO);
        dialog.reasonListener = (reason, comment) -> {
            report[0] = reason;
            report[1] = comment;
        };
        dialog.show(activity.getSupportFragmentManager(), "report");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = dialog.getDialog();
        assertEquals("Report this photo", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.miscategorized_row).getVisibility());
        View submit = shown.findViewById(R.id.submit_button);
        assertFalse(submit.isEnabled());
        shown.findViewById(R.id.other_row).performClick();
        submit.performClick();

        EditText comment = shown.findViewById(R.id.comment_input);
        assertEquals(View.VISIBLE, comment.getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.other_row).getVisibility());
        assertFalse(submit.isEnabled());
        comment.setText("Not this place");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals(MediaReportReason.INAPPROPRIATE, report[0]);
        assertEquals("Not this place", report[1]);
    }
}
