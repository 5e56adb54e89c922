package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both fields lack defaults, so JSON missing either key fails to parse rather than producing a
 * partial header.
 */
@JsonClass(generateAdapter = true)
data class GenericSectionHeaderDataV4(
    @JsonName(name = "configuration_id")
    val configurationId: GenericPropertyArgument,
    @JsonName(name = "configurations")
    val configurations: Map<String, GenericSectionHeaderConfigurationDataV1>,
)
