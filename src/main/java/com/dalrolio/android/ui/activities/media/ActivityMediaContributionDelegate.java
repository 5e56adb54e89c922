package com.dalrolio.android.ui.activities.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode;

/**
 * Picks media for its caller: the device's image picker opens (several images in
 * CHOOSE_MULTIPLE mode) and the one picked comes back as "extra_single_media_uri_string".
 */
public class ActivityMediaContributionDelegate extends Activity {
    private static final int PICK_MEDIA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,
                    getIntent().getSerializableExtra("extra_media_upload_mode") == MediaUploadMode.CHOOSE_MULTIPLE);
            startActivityForResult(pick, PICK_MEDIA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri picked = data == null ? null : data.getData();
        if (picked == null && data != null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
            picked = data.getClipData().getItemAt(0).getUri();
        }
        if (requestCode == PICK_MEDIA && resultCode == RESULT_OK && picked != null) {
            setResult(RESULT_OK, new Intent().putExtra("extra_single_media_uri_string", picked.toString()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
