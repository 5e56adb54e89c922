/*
 * Holds one service offering: a required id and display name, plus offered and verified flags that
 * are null when not given.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessServiceOffering(
   @Json(name = "id") val id: String,
   @Json(name = "localized_display_name") val localizedDisplayName: String,
   @XNullable @Json(name = "is_offered") val isOffered: Boolean? = null,
   @XNullable @Json(name = "is_verified") val isVerified: Boolean? = null
)
