package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both properties are required and non-null; a payload missing either one, or holding null for it,
 * fails to parse.
 */
@JsonClass(generateAdapter = true)
data class ServiceLeadModal(
    @param:JsonName(name ="content") @field:JsonName(name ="content") val content: List<UserInterfaceView>,
    @param:JsonName(name ="title") @field:JsonName(name ="title") val title: String
)
