package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json as c

/**
 * @property [source] Where the invite was accepted
 */
data class PutEliteInviteInviteIdAcceptV1RequestData(
    @c(name = "source")
    val source: String
)
