package com.dalrolio.android.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dalrolio.android.appdata.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a photo for a screen from the camera or the gallery: starts the app that takes or picks it
 * (its answer comes back to the screen under the request code given), then turns the answer into a
 * bitmap and a JPEG file the screen can show and upload, and tells the screen.
 */
public class ImageInputHelper {

    /** Where the photo comes from. */
    public enum ImageSource {
        CAMERA, GALLERY
    }

    /** The screen told when the photo is ready, or could not be read. */
    public interface ImageProcessingCallback {
        boolean imageProcessed(Bitmap image, File path, ImageSource source);

        void imageLoadingError(File desiredImagePath);
    }

    private final DeviceInfo deviceInfo;
    private final int requestCode;
    private ImageSource source;
    private File latestImageFile;

    public ImageInputHelper(DeviceInfo deviceInfo, int requestCode) {
        this.deviceInfo = deviceInfo;
        this.requestCode = requestCode;
    }

    /** Starts the camera or the gallery; the photo comes back to the activity's onActivityResult. */
    public void startPhotoMethod(Activity activity, ImageSource source) {
        this.source = source;
        Intent intent;
        if (source == ImageSource.CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The task that reads the photo of the answer (the camera's picture, the gallery's image),
     * writes it to a new file and tells the callback; run it with the context to read with.
     */
    public AsyncTask<Context, Void, Bitmap> getImageProcessor(final Intent data, final ImageProcessingCallback callback) {
        final ImageSource imageSource = source;
        return new AsyncTask<Context, Void, Bitmap>() {
            private File file;

            @Override
            protected Bitmap doInBackground(Context... contexts) {
                Context context = contexts[0];
                file = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                try {
                    Bitmap bitmap = read(context, data);
                    if (bitmap == null) {
                        return null;
                    }
                    OutputStream out = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } finally {
                        out.close();
                    }
                    return bitmap;
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap == null) {
                    callback.imageLoadingError(file);
                } else {
                    latestImageFile = file;
                    callback.imageProcessed(bitmap, file, imageSource);
                }
            }
        };
    }

    private static Bitmap read(Context context, Intent data) throws IOException {
        if (data == null) {
            return null;
        }
        Uri uri = data.getData();
        if (uri != null) {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        }
        Bundle extras = data.getExtras();
        return extras == null ? null : (Bitmap) extras.get("data");
    }

    /** The file of the last photo read; null before one is. */
    public File getLatestImageFile() {
        return latestImageFile;
    }

    /** Forgets the photo read. */
    public void reset() {
        latestImageFile = null;
    }

    public void saveInstanceState(Bundle outState) {
        if (source != null) {
            outState.putSerializable("image_input_source", source);
        }
        if (latestImageFile != null) {
            outState.putString("image_input_file", latestImageFile.getAbsolutePath());
        }
    }

    public void restoreFromBundle(Bundle savedState) {
        source = (ImageSource) savedState.getSerializable("image_input_source");
        String path = savedState.getString("image_input_file");
        latestImageFile = path == null ? null : new File(path);
    }
}
