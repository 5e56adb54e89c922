package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * `FeatureBizUnifiedSetupEntryPointV2` is a model for unified setup entry point information, such as completion percent.
 * @param buttonText Button text displayed on this entry point component.
 * @param entryPoint Entry point to the unified setup experience.
 * @param titleText Title displayed on this entry point component.
 * @param percentComplete Setup progress (% complete).
 * @param supportedActionTypes Defines the set of supported action types for this entry point on the client.
 */
@JsonClass(generateAdapter = true)
data class FeatureBizUnifiedSetupEntryPointV2(
    @field:Json(name = "button_text")
    val buttonText: String,
    @field:Json(name = "entry_point")
    val entryPoint: String,
    @field:Json(name = "title_text")
    val titleText: String,
    @field:Json(name = "percent_complete")
    val percentComplete: Float? = null,
    @field:Json(name = "supported_action_types")
    val supportedActionTypes: List<String>? = null,
)
