package com.dalrolio.android.mediauploadrouting

import android.content.Context
import android.content.Intent
import com.dalrolio.android.mediauploadgallery.GalleryIntents
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode

/** The routes of the media upload flow. */
class MediaUploadManager {
    private val router = Router()

    fun getRouter() = router

    class Router {
        private val galleryRouter = GalleryRouter()

        fun getGalleryRouter() = galleryRouter
    }

    /**
     * The media gallery, which hands back the photos and videos picked for the business. It is named by
     * its class name.
     */
    class GalleryRouter {
        fun createIntent(
            context: Context,
            source: String,
            businessId: String?,
            mode: MediaUploadMode,
            options: GalleryIntents.Options,
            forResult: Boolean
        ): Intent = Intent().setClassName(context, "com.dalrolio.android.ui.activities.gallery.ActivityChooseFromGallery")
            .putExtra("extra_business_id", businessId)
            .putExtra("extra_media_upload_mode", mode)
            .putExtra("extra_show_contribution_buttons", options.showContributionButtons)
    }
}
