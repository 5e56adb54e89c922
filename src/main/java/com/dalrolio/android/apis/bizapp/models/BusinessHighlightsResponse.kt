package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
public data class BusinessHighlightsResponse(
    @JsonName(name = "error") val error: BusinessHighlightsError? = null
)
