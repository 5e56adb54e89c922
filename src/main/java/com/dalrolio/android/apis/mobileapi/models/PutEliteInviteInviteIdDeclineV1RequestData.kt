package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json

/**
 * @property [source] Where the invite was declined
 */
data class PutEliteInviteInviteIdDeclineV1RequestData(
    @Json(name = "source")
    val source: String
)
