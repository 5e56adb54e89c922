package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.Json
import com.dalrolio.android.json.JsonClass

/**
 * Instruction to reconfigure a screen, identified by a required configuration ID.
 */
@JsonClass(generateAdapter = true)
data class GenericReconfigureScreenV1(
    @Json(name ="configuration_id")
    val configurationId: String,
)
