package com.dalrolio.android.basicreview

import com.dalrolio.android.reviewauthor.ReviewAuthor
import java.util.Date

/** A review as the post success screen shows it: its author, id, text, date and stars. */
data class BasicReview(
    val author: ReviewAuthor?,
    val businessId: String?,
    val businessName: String?,
    val businessPhotoUrl: String?,
    val language: String?,
    val id: String?,
    val photoIds: List<String>?,
    val videoIds: List<String>?,
    val text: String?,
    val feedback: String?,
    val highlights: List<String>?,
    val url: String?,
    val date: Date?,
    val rating: Int,
)
