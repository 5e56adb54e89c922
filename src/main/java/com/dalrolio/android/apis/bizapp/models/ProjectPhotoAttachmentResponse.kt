/*
 * Wraps a required map from user id strings to User records and an optional photo, read through
 * the XNullable-qualified adapter and defaulting to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ProjectPhotoAttachmentResponse(

    @Json(name = "user_id_to_user")
    val userIdToUser: Map<String, User>,

    @XNullable
    @Json(name = "photo")
    val photo: NullableProjectPhoto? = null,
)
