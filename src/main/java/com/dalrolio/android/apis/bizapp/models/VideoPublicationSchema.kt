package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *  Publication schema object
 */
@JsonClass(generateAdapter = true)
data class VideoPublicationSchema(
    /** ID of the publication */
    @Json(name = "publication_id")
    val publicationId: String? = null,
    /**  List of renditions for this video */
    @Json(name = "rendition_set")
    val renditionSet: List<RenditionSchema>? = null
)
