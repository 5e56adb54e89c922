package com.dalrolio.android.files;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** The content URIs of the app's own files that other apps are given to read. */
public final class FileProviderUtils {

    private FileProviderUtils() {
    }

    /** The file's URI through the app's file provider ("<package>.provider"). */
    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
