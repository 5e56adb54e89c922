package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Navigation rules.
 *
 * @param staticNavigation A standard navigation target and its associated actions.
 * @param experimentNavigation Navigation targets based on experiments.
 */
@JsonClass(generateAdapter = true)
public data class NavigationRules(
    @Json(name = "static_navigation")
    val staticNavigation: NavigationTarget,
    @Json(name = "experiment_navigation")
    val experimentNavigation: ExperimentNavigation? = null
)
