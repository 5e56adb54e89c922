/*
 * Holds a titled list of UserInterfaceView items, read from and written to the JSON fields content
 * and title.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ServiceLeadModal(
    @param:Json(name ="content") @field:Json(name ="content") val content: List<UserInterfaceView>,
    @param:Json(name ="title") @field:Json(name ="title") val title: String
)
