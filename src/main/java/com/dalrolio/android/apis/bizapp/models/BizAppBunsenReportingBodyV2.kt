package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Bizapp Bunsen reporting V2 request body.
 *
 * @param info Request info
 * @param schemaInfo Info related to this reporting schema
 */
@JsonClass(generateAdapter = true)
data class BizAppBunsenReportingBodyV2(
    @JsonName(name = "info")
    val info: Map<String, String>,
    @JsonName(name = "schema_info")
    val schemaInfo: BizAppBunsenReportingBodyV2SchemaInfo,
)
