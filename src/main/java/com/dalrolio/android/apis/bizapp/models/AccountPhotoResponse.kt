/*
 * Wraps a single required AccountPhoto under the account_photo key of the JSON response.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class AccountPhotoResponse(
    @Json(name = "account_photo")
    val accountPhoto: AccountPhoto,
)
