package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The two flags default to null, so they may be absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class BusinessServiceOffering(
   @JsonName(name = "id") val id: String,
   @JsonName(name = "localized_display_name") val localizedDisplayName: String,
   @XNullable @JsonName(name = "is_offered") val isOffered: Boolean? = null,
   @XNullable @JsonName(name = "is_verified") val isVerified: Boolean? = null
)
