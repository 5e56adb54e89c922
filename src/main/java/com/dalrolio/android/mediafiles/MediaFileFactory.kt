package com.dalrolio.android.mediafiles

import android.os.Environment
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.util.YelpLog
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** New files for a photo or video the camera takes, in the app's own pictures and movies folders. */
object MediaFileFactory {
    @JvmStatic
    fun createImageFile(): File? = create(Environment.DIRECTORY_PICTURES, "IMG_", ".jpg")

    @JvmStatic
    fun createVideoFile(): File? = create(Environment.DIRECTORY_MOVIES, "VID_", ".mp4")

    /** Whether [file] is a file on the device (not media another app holds behind a content link). */
    @JvmStatic
    fun isLocalFile(file: File): Boolean = file.isFile

    /** Null when the folder can't be written. */
    private fun create(folder: String, prefix: String, suffix: String): File? = try {
        val dir = AppData.instance().getExternalFilesDir(folder) ?: File(AppData.instance().cacheDir, folder)
        dir.mkdirs()
        File.createTempFile(prefix + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + "_", suffix, dir)
    } catch (e: IOException) {
        YelpLog.e(this, "No file for the camera", e)
        null
    }
}
