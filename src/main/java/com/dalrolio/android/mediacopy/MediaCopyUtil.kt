package com.dalrolio.android.mediacopy

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.dalrolio.android.appdata.AppData
import java.io.File
import java.io.IOException

/** Copies media between the app's private files and the places the user's gallery or other apps hold it. */
object MediaCopyUtil {

    /** Copies the private photo or video file at [fileUri] into the user's gallery (Pictures or Movies). */
    @JvmStatic
    @Throws(IOException::class)
    fun copyToPublicDirectory(resolver: ContentResolver, fileUri: Uri, isVideo: Boolean) {
        val file = File(fileUri.path!!)
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, if (isVideo) "video/mp4" else "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
        }
        val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val target = resolver.insert(collection, values) ?: throw IOException("The gallery took no entry for ${file.name}")
        val output = resolver.openOutputStream(target) ?: throw IOException("The gallery entry $target can't be written")
        output.use { out -> file.inputStream().use { it.copyTo(out) } }
    }

    /** A new, empty file in the app's private videos folder for the video at [videoUri]. */
    @JvmStatic
    @Throws(IOException::class)
    fun createPrivateVideoFile(videoUri: String): File {
        val dir = File(AppData.instance().filesDir, "videos")
        if (!dir.isDirectory && !dir.mkdirs()) {
            throw IOException("No folder for the private videos")
        }
        return File.createTempFile("VID_", ".mp4", dir)
    }

    /** Copies what the content at [uri] holds into [file]. */
    @JvmStatic
    @Throws(IOException::class)
    fun copyToFile(resolver: ContentResolver, uri: String, file: File) {
        val input = resolver.openInputStream(Uri.parse(uri)) ?: throw IOException("$uri can't be read")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
    }
}
