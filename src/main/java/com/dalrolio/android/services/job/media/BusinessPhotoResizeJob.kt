package com.dalrolio.android.services.job.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.jobqueue.JobParams
import com.dalrolio.android.model.enums.ImageSource
import com.dalrolio.android.model.enums.ShareType
import com.dalrolio.android.services.job.YelpJob
import org.koin.core.component.KoinComponent
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream

/**
 * A photo of a business still on the device (a review's photo not yet uploaded): read from its
 * uri, scaled down so its longer side is at most [MAX_SIDE] pixels, written as a JPEG file in the
 * app's cache and handed to a [BusinessPhotoUploadJob] with the same business, caption, shares and
 * review.
 */
class BusinessPhotoResizeJob(
    private val businessId: String?,
    private val imageSource: ImageSource?,
    private val caption: String?,
    private val uriString: String?,
    private val shareTypes: List<ShareType>?,
    private val reviewId: String?,
    private val photoIndex: Int,
    private val reviewVersion: Int
) : YelpJob(JobParams(1).apply {
    persistent = true
    groupId = "BusinessPhotoResizeJob"
}), KoinComponent {

    companion object {
        const val MAX_SIDE = 2048
    }

    override fun onRun() {
        super.onRun()
        val context = AppData.instance()
        val uri = Uri.parse(uriString ?: throw FileNotFoundException("No photo to resize"))
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(uri).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2
        }
        val bitmap = open(uri).use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize }) }
            ?: throw FileNotFoundException("Not a photo: $uriString")
        val file = File(context.cacheDir, "business_photo_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }

        val dependency = KoinDependencyProvider(this).invoke()
        dependency.jobManager.addJobInBackground(BusinessPhotoUploadJob(businessId, dependency.photoUploadTracker.uploadSource,
            caption, file.absolutePath, shareTypes, reviewId, photoIndex, reviewVersion))
    }

    private fun open(uri: Uri): InputStream =
        AppData.instance().contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())

    // A photo that is gone or unreadable can't be resized on a rerun.
    override fun shouldReRunOnThrowable(throwable: Throwable): Boolean =
        throwable !is FileNotFoundException && throwable.cause !is FileNotFoundException
}
