package com.dalrolio.android.common;

import com.dalrolio.android.appdata.AppData;

import java.io.File;

/**
 * Files for the photos the user takes or picks, in the app's media store.
 */
public final class ImageFileUtils {

    private ImageFileUtils() {
    }

    /** A new, empty JPEG file in the media store, named after the time it is made. */
    public static File createImageFile() {
        File dir = AppData.instance().getMediaStore();
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
