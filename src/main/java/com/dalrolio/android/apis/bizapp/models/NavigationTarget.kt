package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A navigation target.
 *
 * @param navigatedActions Actions associated with navigating to the target.
 * @param target The screen/page to be navigated to.
 */
@JsonClass(generateAdapter = true)
public data class NavigationTarget(
    @Json(name = "navigated_actions")
    val navigatedActions: List<GenericSendBizActionV2>,
    @Json(name = "target")
    val target: String
)
