package com.dalrolio.android.reviewauthor

/** The writer of a review as the post success screen shows them. */
data class ReviewAuthor(
    val userId: String?,
    val firstName: String?,
    val lastName: String?,
    val reviewCount: Int,
    val friendCount: Int,
    val photoCount: Int,
    val followerCount: Int,
)
