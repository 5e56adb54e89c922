package com.dalrolio.android.mediaintents

import android.content.Context
import android.content.Intent

/** Intents into the screens that write a photo's or video's caption. */
interface MediaIntents {
    /** The caption of a photo or video just added to the review of [businessId]. */
    fun captionIntent(context: Context, mediaId: String?, caption: String?, businessId: String?): Intent

    /** The caption of a photo or video uploaded before ([captionSource]: where it was asked). */
    fun uploadedCaptionIntent(
        context: Context,
        mediaId: String?,
        businessId: String?,
        caption: String?,
        url: String?,
        captionSource: String?,
    ): Intent
}
