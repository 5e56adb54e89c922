package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 *  Publication schema object
 */
@e(generateAdapter = true)
data class VideoPublicationSchema(
    /** ID of the publication */
    @c(name = "publication_id")
    val publicationId: String? = null,
    /**  List of renditions for this video */
    @c(name = "rendition_set")
    val renditionSet: List<RenditionSchema>? = null
)
