package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.moshi.JsonClass
import com.dalrolio.android.moshi.JsonName

/**
 * Represents a set biz owner answer request body.
 */
@JsonClass(generateAdapter = true)
data class SetBizOwnerAnswerBody(
    @param:JsonName(name ="text") @field:JsonName(name ="text") val text: String
)
