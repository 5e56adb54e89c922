package com.dalrolio.android.mediagallery

import android.content.Context
import android.net.Uri
import com.dalrolio.android.mediafiles.MediaFileInfo
import java.io.IOException
import java.util.concurrent.Callable

/** Reads a video's length in milliseconds; fails when the video can't be read. */
class MediaUriTask(private val context: Context, private val uri: Uri) : Callable<Long> {
    override fun call(): Long = MediaFileInfo.getDurationMillis(context, uri.toString()).takeIf { it > 0 }
        ?: throw IOException("No length read from $uri")
}
