package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * A navigation target.
 *
 * @param navigatedActions Actions associated with navigating to the target.
 * @param target The screen/page to be navigated to.
 */
@JsonClass(generateAdapter = true)
public data class NavigationTarget(
    @JsonName(name = "navigated_actions")
    val navigatedActions: List<GenericSendBizActionV2>,
    @JsonName(name = "target")
    val target: String
)
