/*
 * Holds entry-point button and title text, an entry-point string and a completion percentage. All
 * four are required with no defaults, and @JsonClass has Moshi codegen build the adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class FeatureBizUnifiedSetupEntryPointV1(
    @Json(name = "button_text") public val buttonText: String,
    @Json(name = "entry_point") public val entryPoint: String,
    @Json(name = "percent_complete") public val percentComplete: Float,
    @Json(name = "title_text") public val titleText: String
)
