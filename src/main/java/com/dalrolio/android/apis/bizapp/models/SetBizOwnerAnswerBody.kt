package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Represents a set biz owner answer request body.
 */
@JsonClass(generateAdapter = true)
data class SetBizOwnerAnswerBody(
    @param:JsonName(name ="text") @field:JsonName(name ="text") val text: String
)
