/*
 * Wraps the list of translated reviews, and the list key is required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReviewTranslations(
    @Json(name = "translated_reviews")
    val translatedReviews: List<ReviewTranslation>
)
