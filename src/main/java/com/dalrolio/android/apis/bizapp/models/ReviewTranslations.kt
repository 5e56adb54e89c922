package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Wraps the list under translated_reviews; the key is required.
 */
@JsonClass(generateAdapter = true)
data class ReviewTranslations(
    @JsonName(name = "translated_reviews")
    val translatedReviews: List<ReviewTranslation>
)
