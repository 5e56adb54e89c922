/*
 * Response model carrying a required ReviewPermissions object under permissions.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class R2RResponseWithPermissions(
    @Json(name = "permissions") val permissions: ReviewPermissions
)
