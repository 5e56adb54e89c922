package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defines basic attributes of a rendition
 */
@JsonClass(generateAdapter = true)
data class RenditionSchema(

    /**
     * The aspect ratio of the rendition
     */
    @XNullable
    @Json(name = "aspect_ratio")
    val aspectRatio: Float? = null,

    /**
     * The duration of the asset
     */
    @XNullable
    @Json(name = "duration")
    val duration: Int? = null,

    /**
     * The height of the rendition
     */
    @XNullable
    @Json(name = "height")
    val height: Int? = null,

    /**
     * The ID of the rendition
     */
    @Json(name = "rendition_id")
    val renditionId: String? = null,

    /**
     * Source of the media
     */
    @Json(name = "src")
    val src: String? = null,

    /**
     * The width of the rendition
     */
    @XNullable
    @Json(name = "width")
    val width: Int? = null

)
