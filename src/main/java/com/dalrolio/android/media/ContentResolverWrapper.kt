package com.dalrolio.android.media

import android.content.ContentResolver
import android.net.Uri
import java.io.FileInputStream
import java.io.InputStream

/** Reads the media a picker handed back: a content or file URI, or a plain file path. */
class ContentResolverWrapper(private val contentResolver: ContentResolver) {

    fun openInputStream(uriString: String): InputStream {
        val uri = Uri.parse(uriString)
        return if (uri.scheme == null) {
            FileInputStream(uriString)
        } else {
            contentResolver.openInputStream(uri) ?: throw java.io.FileNotFoundException(uriString)
        }
    }
}
