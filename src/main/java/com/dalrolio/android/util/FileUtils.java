package com.dalrolio.android.util;

import com.dalrolio.android.appdata.AppData;

import java.io.File;
import java.io.IOException;

/**
 * Files in the app's private storage.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** A new, empty JPEG file in the app's private files; null when the folder can't be made. */
    public static File createPrivateImageFile() throws IOException {
        File dir = new File(AppData.instance().getFilesDir(), "images");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return File.createTempFile("IMG_", ".jpg", dir);
    }

    /** Deletes the file; false when it was not there or could not be deleted. */
    public static boolean delete(File file) {
        return file.delete();
    }
}
