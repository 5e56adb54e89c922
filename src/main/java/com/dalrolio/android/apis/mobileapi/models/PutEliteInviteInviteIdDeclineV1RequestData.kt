package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json as c

/**
 * @property [source] Where the invite was declined
 */
data class PutEliteInviteInviteIdDeclineV1RequestData(
    @c(name = "source")
    val source: String
)
