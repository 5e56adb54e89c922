package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Navigation rules.
 *
 * @param staticNavigation A standard navigation target and its associated actions.
 * @param experimentNavigation Navigation targets based on experiments.
 */
@JsonClass(generateAdapter = true)
public data class NavigationRules(
    @JsonName(name = "static_navigation")
    val staticNavigation: NavigationTarget,
    @JsonName(name = "experiment_navigation")
    val experimentNavigation: ExperimentNavigation? = null
)
