/*
 * Holds the list of review cards read from a required "cards" JSON field.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReviewCardsV1(@Json(name = "cards") val cards: List<ReviewCard>)
