package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * The single account_photo key is required when decoding.
 */
@JsonClass(generateAdapter = true)
public data class AccountPhotoResponse(
    @JsonName(name = "account_photo")
    val accountPhoto: AccountPhoto,
)
