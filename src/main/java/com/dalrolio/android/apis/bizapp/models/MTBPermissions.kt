/*
 * Holds a required can_respond flag and an optional explanation that defaults to null when the key
 * is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MTBPermissions(
        @Json(name = "can_respond") val canRespond: Boolean,
        @Json(name = "explanation") val explanation: String? = null)
