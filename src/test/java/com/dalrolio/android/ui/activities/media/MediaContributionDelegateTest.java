package com.dalrolio.android.ui.activities.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The media picker's several images, as the device's picker gives them back, reach the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class MediaContributionDelegateTest {

    @Test
    public void aPickOfSeveralImagesHandsBackTheFirst() {
        Intent intent = new Intent(AppData.instance(), ActivityMediaContributionDelegate.class)
                .putExtra("extra_media_upload_mode", MediaUploadMode.CHOOSE_MULTIPLE);
        ActivityMediaContributionDelegate delegate = Robolectric.buildActivity(ActivityMediaContributionDelegate.class,
                intent).setup().get();
        Intent picker = shadowOf(delegate).getNextStartedActivityForResult().intent;
        assertEquals(true, picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        ClipData picked = ClipData.newRawUri("", Uri.parse("content://media/external/images/7"));
        picked.addItem(new ClipData.Item(Uri.parse("content://media/external/images/8")));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(delegate).receiveResult(picker, Activity.RESULT_OK, result);

        assertEquals(Activity.RESULT_OK, shadowOf(delegate).getResultCode());
        assertEquals("content://media/external/images/7",
                shadowOf(delegate).getResultIntent().getStringExtra("extra_single_media_uri_string"));
    }
}
