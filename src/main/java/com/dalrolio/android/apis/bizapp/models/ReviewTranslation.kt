package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All three fields are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class ReviewTranslation(
    @JsonName(name = "provider")
    val provider: ProviderEnum,
    @JsonName(name = "review_id")
    val reviewId: String,
    @JsonName(name = "translation")
    val translation: String
) {
    /**
     * Only BING and GOOGLE are declared.
     */
    @JsonClass(generateAdapter = false)
    enum class ProviderEnum(val value: String) {
        @JsonName(name = "BING") BING("BING"),
        @JsonName(name = "GOOGLE") GOOGLE("GOOGLE");
    }
}
