/*
 * Holds a section header's configuration id and its string-keyed configurations, both required and
 * mapped to snake_case JSON keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericSectionHeaderDataV4(
    @Json(name = "configuration_id")
    val configurationId: GenericPropertyArgument,
    @Json(name = "configurations")
    val configurations: Map<String, GenericSectionHeaderConfigurationDataV1>,
)
