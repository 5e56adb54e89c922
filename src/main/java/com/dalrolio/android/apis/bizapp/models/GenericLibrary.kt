/*
 * Holds a library of three required GenericTypeSupport values and two optional ones. Moshi maps
 * each property to the key in its Json annotation, and GenericLibraryJsonAdapter reads and writes
 * it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Only datasetUrls and visualizationFormatters have defaults (null), so JSON that lacks any other
 * key cannot produce an instance.
 */
@JsonClass(generateAdapter = true)
data class GenericLibrary(
    @Json(name = "actions")
    @field:Json(name = "actions")
    val actions: GenericTypeSupport,
    @Json(name = "components")
    @field:Json(name = "components")
    val components: GenericTypeSupport,
    @Json(name = "properties")
    @field:Json(name = "properties")
    val properties: GenericTypeSupport,
    @Json(name = "dataset_urls")
    @field:Json(name = "dataset_urls")
    val datasetUrls: GenericTypeSupport? = null,
    @Json(name = "visualization_formatters")
    @field:Json(name = "visualization_formatters")
    val visualizationFormatters: GenericTypeSupport? = null
)
