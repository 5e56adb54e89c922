package com.dalrolio.android.ui.activities.addphoto;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.enums.PhotoUploadSource;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.services.job.media.BusinessPhotoUploadJob;
import com.dalrolio.android.services.job.media.PhotoJobsKoinModule;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.util.YelpLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Picks a photo of a business from the device's pictures and, when asked, lets the user caption
 * it; the photo (copied into the app's files), its caption, tags and rotation go back to the
 * screen that opened this one, which posts it. Opened without waiting for a result (the business
 * page's add-media), or asked to post (the moments carousel), the screen uploads the photo to the
 * business itself, through the job queue; the answer also holds the photo and the count posted.
 */
public class ActivityAddBusinessPhoto extends YelpActivity {
    private static final int PICK_PHOTO = 1;
    private static final String EXTRA_BUSINESS_ID = "business_id";
    private static final String EXTRA_PHOTOS_ONLY = "photos_only";
    private static final String EXTRA_WITH_CAPTION = "with_caption";
    private static final String KEY_PHOTO_PATH = "photo_path";
    static final String EXTRA_UPLOAD = "upload";

    private String photoPath;

    public static Intent createIntent(String businessId, boolean photosOnly, boolean withCaption) {
        return new Intent(AppData.instance(), ActivityAddBusinessPhoto.class)
                .putExtra(EXTRA_BUSINESS_ID, businessId)
                .putExtra(EXTRA_PHOTOS_ONLY, photosOnly)
                .putExtra(EXTRA_WITH_CAPTION, withCaption);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_business_photo_caption);
        findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithPhoto(((EditText) findViewById(R.id.caption)).getText().toString());
            }
        });
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
            showPhoto();
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(getIntent().getBooleanExtra(EXTRA_PHOTOS_ONLY, true) ? "image/*" : "*/*");
            if (!getIntent().getBooleanExtra(EXTRA_PHOTOS_ONLY, true)) {
                pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            startActivityForResult(pick, PICK_PHOTO);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHOTO_PATH, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PHOTO) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            photoPath = copyToFiles(data.getData());
        } catch (IOException e) {
            YelpLog.remoteError(e);
            ToastUtils.showToast(R.string.error, Toast.LENGTH_SHORT);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_WITH_CAPTION, false)) {
            showPhoto();
        } else {
            finishWithPhoto(null);
        }
    }

    private void showPhoto() {
        if (photoPath != null) {
            ((ImageView) findViewById(R.id.photo)).setImageBitmap(BitmapFactory.decodeFile(photoPath));
        }
    }

    /** The picked content, copied into the app's own files, so it stays readable after the pick. */
    private String copyToFiles(Uri picked) throws IOException {
        File file = new File(getFilesDir(), "business_photo_" + System.currentTimeMillis());
        InputStream in = getContentResolver().openInputStream(picked);
        if (in == null) {
            throw new IOException("Nothing to read at " + picked);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
        return file.getAbsolutePath();
    }

    private void finishWithPhoto(String caption) {
        String businessId = getIntent().getStringExtra(EXTRA_BUSINESS_ID);
        boolean upload = (getCallingActivity() == null || getIntent().getBooleanExtra(EXTRA_UPLOAD, false))
                && businessId != null && photoPath != null;
        if (upload) {
            PhotoJobsKoinModule.load();
            AppData.instance().getJobManager().addJobInBackground(new BusinessPhotoUploadJob(businessId,
                    PhotoUploadSource.BIZ_BUTTON_BAR, caption == null ? "" : caption, photoPath, null, null, 0, 0));
        }
        setResult(RESULT_OK, new Intent()
                .putExtra("photo_path", photoPath)
                .putExtra("photo_caption", caption)
                .putStringArrayListExtra("photo_tags", new ArrayList<String>())
                .putExtra("photo_rotation", 0)
                .putParcelableArrayListExtra("extra.images", new ArrayList<Photo>(Collections.singletonList(new Photo.TempPhoto(photoPath, ""))))
                .putExtra("extra.posted_media", upload ? 1 : 0));
        finish();
    }
}
