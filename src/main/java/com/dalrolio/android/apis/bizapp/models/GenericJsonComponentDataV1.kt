package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both properties are required, non-null strings with no defaults.
 */
@JsonClass(generateAdapter = true)
public data class GenericJsonComponentDataV1(
    @JsonName(name = "component_type")
    public val componentType: String,
    @JsonName(name = "parameters")
    public val parameters: String,
)
