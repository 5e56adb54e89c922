package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.Json
import com.dalrolio.android.json.JsonClass

/**
 * Instruction to scroll to a component, named by a required component ID.
 */
@JsonClass(generateAdapter = true)
data class GenericScrollToComponentV1(
    @Json(name ="component_id")
    val componentId: String
)
