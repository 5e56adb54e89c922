package com.dalrolio.android.attachmentupload

import com.dalrolio.android.attachments.MessageAttachment
import com.dalrolio.android.upload.UploadOptions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Uploads the files attached to a message. */
class AttachmentUploader(private val uploadOptions: UploadOptions, private val listener: Listener?) {

    /** Told when an attachment's upload starts and ends, and when the user asks to attach one. */
    interface Listener {
        fun onUploadStarted()
        fun onUploadFinished()
        fun onUploadFailed()
        fun onAddAttachmentClicked()
    }

    /** Uploads [attachment]'s file; it comes back on the main thread with the id the server gave it. */
    fun upload(attachment: MessageAttachment): Observable<MessageAttachment> =
        Observable.fromCallable {
            val photo = uploadOptions.context.contentResolver.openInputStream(attachment.uri)!!.use { it.readBytes() }
            attachment.apply { uploadedId = AttachmentUploadRequest(photo).executeSync() }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { listener?.onUploadStarted() }
            .doOnComplete { listener?.onUploadFinished() }
            .doOnError { listener?.onUploadFailed() }
}
