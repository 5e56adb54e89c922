package com.dalrolio.android.postdetails

/** The post a details panel shows, and what is known about its business and media. */
interface PostDetailsProvider {
    /** The post, or null while none is loaded. */
    val post: PostDetails?
    val metadata: PostMetadata
}

/** A business post as the details panel logs it. */
data class PostDetails(
    val postId: String,
    val businessId: String?,
    val isRatingEnabled: Boolean,
    val rating: Float?,
)

/** The business and media of a post. */
data class PostMetadata(
    val imageUrl: String?,
    val businessName: String?,
    val contentType: String?,
)
