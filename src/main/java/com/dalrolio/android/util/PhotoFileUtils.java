package com.dalrolio.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.dalrolio.android.appdata.AppData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo files made ready to be shared.
 */
public final class PhotoFileUtils {
    private static final int MAX_SIDE = 2048;

    private PhotoFileUtils() {
    }

    /**
     * A JPEG copy of the photo, upright (as its EXIF orientation says) and no larger than 2048 pixels
     * a side, in the app's cache; null when the photo can't be read or the copy written.
     */
    public static File processPhotoFile(File original) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        try {
            int orientation = new ExifInterface(original.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees != 0) {
                Matrix rotation = new Matrix();
                rotation.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
            }
            File processed = File.createTempFile("shared_moment", ".jpg", AppData.instance().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(processed)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return processed;
        } catch (IOException e) {
            YelpLog.remoteError("PhotoFileUtils", "Could not process the photo", e);
            return null;
        }
    }
}
