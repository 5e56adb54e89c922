/*
 * Holds one review's translated text, with the review id and the provider, BING or GOOGLE. All
 * three are required, and the provider is matched by its @Json name.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReviewTranslation(
    @Json(name = "provider")
    val provider: ProviderEnum,
    @Json(name = "review_id")
    val reviewId: String,
    @Json(name = "translation")
    val translation: String
) {
    @JsonClass(generateAdapter = false)
    enum class ProviderEnum(val value: String) {
        @Json(name = "BING") BING("BING"),
        @Json(name = "GOOGLE") GOOGLE("GOOGLE");
    }
}
