package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * The button field is required with no default, so JSON without it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class GenericShowFloatingActionButtonV1(
    @JsonName(name = "button")
    val button: GenericFloatingActionButtonDataV1
)
