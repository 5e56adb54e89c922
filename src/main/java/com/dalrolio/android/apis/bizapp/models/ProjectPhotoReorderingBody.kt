/*
 * Carries an ordered list of photo id strings under the required photo_ids key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ProjectPhotoReorderingBody(

    @Json(name = "photo_ids")
    val photoIds: List<String>,
)
