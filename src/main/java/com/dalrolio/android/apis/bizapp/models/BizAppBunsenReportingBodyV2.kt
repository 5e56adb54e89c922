package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Bizapp Bunsen reporting V2 request body.
 *
 * @param info Request info
 * @param schemaInfo Info related to this reporting schema
 */
@JsonClass(generateAdapter = true)
data class BizAppBunsenReportingBodyV2(
    @Json(name = "info")
    val info: Map<String, String>,
    @Json(name = "schema_info")
    val schemaInfo: BizAppBunsenReportingBodyV2SchemaInfo,
)
