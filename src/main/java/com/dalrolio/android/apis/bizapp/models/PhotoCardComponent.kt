package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every card has a type, and each type has its own map in PhotoCardsResponse.
 */
@JsonClass(generateAdapter = true)
data class PhotoCardComponent(
    /** Id of the card. */
    @Json(name = "id")
    val id: String,
    /** Title of the card. */
    @Json(name = "title")
    val title: String,
    @Json(name = "type")
    val type: TypeEnum
) {
    /**
     * An enum representing the type of the card. It can be one of illustration, trend,
     * blog_post, photos.
     */
    @JsonClass(generateAdapter = false)
    enum class TypeEnum(
        val value: String
    ) {
    	/**
    	 * The JSON name and the value string are the same, so lookups by either give the same
    	 * constant.
    	 */
    	@Json(name = "illustration")
        ILLUSTRATION("illustration"),

    	@Json(name = "trend")
        TREND("trend"),

    	@Json(name = "blog_post")
        BLOG_POST("blog_post"),

    	@Json(name = "photos")
        PHOTOS("photos")
    }
}
