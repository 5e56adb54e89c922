package com.dalrolio.android.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Pair;

import com.dalrolio.android.common.ImageFileUtils;
import com.dalrolio.android.model.enums.ImageSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A photo the user takes with the camera or picks from the gallery, kept as a file in the media
 * store with its bitmap; the screen that asks for it starts the camera or gallery for a result
 * under its request code and hands the answer to {@link #createLoadTask}.
 */
public class CameraAndGallery {
    private static final String SAVED_PHOTO = "camera_and_gallery.photo";
    private static final String SAVED_CAMERA_FILE = "camera_and_gallery.camera_file";

    /** Told that the photo could not be read. */
    public interface PhotoErrorListener {
        void onPhotoError();
    }

    /** Told the photo read, with its file and where it came from; true when it is taken. */
    public interface PhotoSelectedListener {
        boolean onPhotoSelected(Bitmap bitmap, File file, ImageSource source);
    }

    private final File mMediaStore;
    private final int mRequestCode;
    /** The file the camera writes its photo to, while it is open. */
    private File mCameraFile;
    /** The photo chosen: its file and bitmap; null when none. */
    public Pair<File, Bitmap> mCurrent;

    public CameraAndGallery(File mediaStore, int requestCode) {
        mMediaStore = mediaStore;
        mRequestCode = requestCode;
    }

    public void saveState(Bundle outState) {
        if (mCurrent != null) {
            outState.putString(SAVED_PHOTO, mCurrent.first.getAbsolutePath());
        }
        if (mCameraFile != null) {
            outState.putString(SAVED_CAMERA_FILE, mCameraFile.getAbsolutePath());
        }
    }

    public void restoreState(Bundle savedState) {
        String photo = savedState.getString(SAVED_PHOTO);
        if (photo != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(photo);
            mCurrent = bitmap == null ? null : Pair.create(new File(photo), bitmap);
        }
        String cameraFile = savedState.getString(SAVED_CAMERA_FILE);
        mCameraFile = cameraFile == null ? null : new File(cameraFile);
    }

    /** Forgets the photo chosen and deletes its file. */
    public void clear() {
        if (mCurrent != null) {
            mCurrent.first.delete();
            mCurrent = null;
        }
    }

    /**
     * Reads the photo of the camera's or gallery's answer into a file of the media store; the
     * listener hears of the photo or of the error.
     */
    public <L extends PhotoErrorListener & PhotoSelectedListener> AsyncTask<Context, Void, Pair<File, Bitmap>> createLoadTask(
            final Intent data, final L listener) {
        final Uri picked = data == null ? null : data.getData();
        final File cameraFile = mCameraFile;
        return new AsyncTask<Context, Void, Pair<File, Bitmap>>() {
            @Override
            protected Pair<File, Bitmap> doInBackground(Context... contexts) {
                try {
                    File file = cameraFile;
                    if (picked != null) {
                        file = ImageFileUtils.createImageFile();
                        try (InputStream in = contexts[0].getContentResolver().openInputStream(picked);
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                    Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
                    return bitmap == null ? null : Pair.create(file, bitmap);
                } catch (IOException | RuntimeException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Pair<File, Bitmap> photo) {
                if (photo == null) {
                    listener.onPhotoError();
                    return;
                }
                clear();
                if (listener.onPhotoSelected(photo.second, photo.first, picked != null ? ImageSource.GALLERY : ImageSource.CAMERA)) {
                    mCurrent = photo;
                }
                mCameraFile = null;
            }
        };
    }

    /** The add-photo dialog's choice: the camera (the first item) or the gallery. */
    public class ExitDialogListener implements DialogInterface.OnClickListener {
        private final Activity mActivity;

        public ExitDialogListener(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent;
            if (which == 0) {
                mCameraFile = ImageFileUtils.createImageFile();
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
            mActivity.startActivityForResult(intent, mRequestCode);
        }
    }
}
