package com.dalrolio.android.mediaupload.ui.photouploadsuccess

import com.dalrolio.android.model.photoviewer.network.Photo
import com.dalrolio.android.states.MviState

/** What the upload success screen shows, and where it goes on to. */
sealed class PhotoUploadSuccessState : MviState() {
    /** The message for [photoCount] photos, then back to the business. */
    data class Default(val photoCount: Int) : PhotoUploadSuccessState()

    /** The message for [photoCount] photos, then on to write a review. */
    data class DirectTransition(val photoCount: Int) : PhotoUploadSuccessState()

    /** Writing a review of the business the [photos] were added to. */
    data class WarDestination(val businessId: String?, val photos: List<Photo>?, val reactionsBap: String? = null) :
        PhotoUploadSuccessState()

    /** Back to the page of the business the [photos] were added to. */
    data class BackDestination(val businessId: String?, val photos: List<Photo>?) : PhotoUploadSuccessState()
}
