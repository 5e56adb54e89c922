package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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
