package com.dalrolio.android.ui.activities.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ImageInputHelper;

import java.io.File;

/**
 * A screen that takes a photo: the camera app (or, where allowed, the gallery) through
 * {@link ImageInputHelper}; the photo, written to a file, comes to the subclass as capturedImage
 * through onPhotoCaptured. A cancelled or unreadable photo ends the screen as cancelled.
 */
public abstract class ActivityTakePhoto extends YelpActivity implements ImageInputHelper.ImageProcessingCallback {
    private static final int REQUEST_PHOTO = 1083;
    private ImageInputHelper imageInputHelper;
    protected File capturedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        imageInputHelper = new ImageInputHelper(AppData.instance().getDeviceInfo(), REQUEST_PHOTO);
        if (savedInstanceState == null) {
            imageInputHelper.startPhotoMethod(this, isCameraOnly() || !isGalleryAllowed()
                    ? ImageInputHelper.ImageSource.CAMERA : ImageInputHelper.ImageSource.GALLERY);
        } else {
            imageInputHelper.restoreFromBundle(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        imageInputHelper.saveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO) {
            return;
        }
        if (resultCode == RESULT_OK) {
            imageInputHelper.getImageProcessor(data, this).execute(this);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public boolean imageProcessed(Bitmap image, File path, ImageInputHelper.ImageSource source) {
        capturedImage = path;
        onPhotoCaptured();
        return true;
    }

    @Override
    public void imageLoadingError(File desiredImagePath) {
        setResult(RESULT_CANCELED);
        finish();
    }

    protected boolean isGalleryAllowed() {
        return true;
    }

    protected boolean isCameraOnly() {
        return false;
    }

    protected abstract int getLayoutResource();

    protected abstract void onPhotoCaptured();

    /** The screen's answer: its intent's extras and the photo's file, where it came from. */
    protected Intent buildResultIntent(Intent intent, File image, ImageInputHelper.ImageSource source,
            boolean startedFromGallery) {
        return new Intent(intent).putExtra("extra_file_path", image.getAbsolutePath())
                .putExtra("extra_image_source", source)
                .putExtra("extra_started_from_gallery", startedFromGallery);
    }

    /** Where the trimmed video starts, in milliseconds, in the trim screen's answer (0 when untrimmed). */
    public static int getTrimStart(Intent data) {
        return data.getIntExtra("trim_start", 0);
    }

    /** Where the trimmed video ends, in milliseconds, in the trim screen's answer (0 when untrimmed). */
    public static int getTrimEnd(Intent data) {
        return data.getIntExtra("trim_end", 0);
    }
}
