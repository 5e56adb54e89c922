package com.dalrolio.android.privateimages;

import com.dalrolio.android.appdata.AppData;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The images the app keeps in its private files (the "images" folder of util/FileUtils: photos taken
 * for a moment or a post before they are uploaded). They are kept for a day.
 */
public final class PrivateImageStore {
    static final long MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(1);

    private PrivateImageStore() {
    }

    /** Deletes the private images older than a day; false when one of them could not be deleted. */
    public static boolean deleteExpiredImages() {
        File[] images = new File(AppData.instance().getFilesDir(), "images").listFiles();
        boolean allDeleted = true;
        long oldest = System.currentTimeMillis() - MAX_AGE_MILLIS;
        for (File image : images == null ? new File[0] : images) {
            if (image.lastModified() < oldest && !image.delete()) {
                allDeleted = false;
            }
        }
        return allDeleted;
    }
}
