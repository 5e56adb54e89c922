package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class SubmitCreditCardResponse(
    @JsonName(name = "page_close_delay")
    val pageCloseDelay: Int
)
