package com.dalrolio.android.appdata.controllers

import android.content.Context
import android.net.Uri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.UserPhotoUpload
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.serializable.Photo
import com.dalrolio.android.upload.PhotoUploadListener
import java.io.File
import java.io.FileNotFoundException

/**
 * Uploads a photo of the user (account/add_image, as the primary one) and tells the listener set
 * when it ends: the photo, or null when it failed. A picked content URI is copied to a file first.
 */
class UserPhotoUploadController {
    private var request: UserPhotoUpload? = null
    private var listener: PhotoUploadListener? = null

    fun setListener(listener: PhotoUploadListener?) {
        this.listener = listener
    }

    fun isUploading(): Boolean = request != null

    /** Drops the upload running, whose end then tells no one. */
    fun reset() {
        request?.cancel(true)
        request = null
    }

    @Throws(FileNotFoundException::class)
    fun upload(context: Context?, imageLocation: String?) {
        val location = imageLocation ?: throw FileNotFoundException("No photo picked")
        val uri = Uri.parse(location)
        var copy: File? = null
        val path = if (uri.scheme == "content" && context != null) {
            val file = File.createTempFile("photo_prompt", ".jpg", context.cacheDir)
            copy = file
            try {
                val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(location)
                input.use { source -> file.outputStream().use { source.copyTo(it) } }
            } catch (e: Exception) {
                file.delete()
                throw e
            }
            file.path
        } else {
            uri.path ?: location
        }
        val upload = UserPhotoUpload(AppData.instance().httpClient, path, null, true,
            object : UserPhotoUpload.PhotoUploadCallback {
                override fun onSuccess(photo: Photo, isPrimary: Boolean) {
                    copy?.delete()
                    finish(photo)
                }

                override fun onError(request: ApiRequest<*, *, *>, e: YelpException) {
                    copy?.delete()
                    finish(null)
                }
            })
        request = upload
        upload.execute()
    }

    private fun finish(photo: Photo?) {
        request = null
        listener?.onUploadFinished(photo)
    }
}
