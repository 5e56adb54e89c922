package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The first three properties must be present and non-null; the last two default to null when
 * absent, so older payloads without them still parse.
 */
@JsonClass(generateAdapter = true)
data class GenericLibrary(
    @JsonName(name = "actions")
    @field:JsonName(name = "actions")
    val actions: GenericTypeSupport,
    @JsonName(name = "components")
    @field:JsonName(name = "components")
    val components: GenericTypeSupport,
    @JsonName(name = "properties")
    @field:JsonName(name = "properties")
    val properties: GenericTypeSupport,
    @JsonName(name = "dataset_urls")
    @field:JsonName(name = "dataset_urls")
    val datasetUrls: GenericTypeSupport? = null,
    @JsonName(name = "visualization_formatters")
    @field:JsonName(name = "visualization_formatters")
    val visualizationFormatters: GenericTypeSupport? = null
)
