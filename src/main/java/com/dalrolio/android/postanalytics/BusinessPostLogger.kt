package com.dalrolio.android.postanalytics

/** Logs how business posts are seen: image load times and post views. */
interface BusinessPostLogger {
    fun logImageLoaded(loadTimeMillis: Int, businessId: String, postId: String)

    fun logPostViewed(
        businessId: String,
        postId: String,
        businessName: String?,
        contentType: String?,
        hasRating: Boolean,
        rating: Float?,
    )
}
