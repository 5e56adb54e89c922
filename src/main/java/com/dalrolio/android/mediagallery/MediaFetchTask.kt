package com.dalrolio.android.mediagallery

import android.content.Context
import android.net.Uri
import java.io.FileNotFoundException
import java.util.concurrent.Callable

/** Checks that a media picked in another app can be read, and gives its address. */
class MediaFetchTask(private val context: Context, private val path: String, private val isPhoto: Boolean) : Callable<Uri> {
    override fun call(): Uri {
        val uri = Uri.parse(path)
        (context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException("No ${if (isPhoto) "photo" else "video"} at $path")).close()
        return uri
    }
}
