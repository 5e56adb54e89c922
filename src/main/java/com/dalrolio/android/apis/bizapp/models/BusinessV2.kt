/*
 * Holds a business payload whose seven properties all default to null, so any of its JSON keys may
 * be absent. Each @Json name maps a snake_case key to a property, and @JsonClass(generateAdapter =
 * true) pairs the class with BusinessV2JsonAdapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessV2(
  @Json(name = "ads_navigation_config")
  public val adsNavigationConfig: Map<String, NavigationRules>? = null,
  @Json(name = "app_launch_info_modals")
  public val appLaunchInfoModals: List<UserInterfaceInfoModal>? = null,
  @Json(name = "business_experiments")
  public val businessExperiments: Map<String, String>? = null,
  @Json(name = "business_features")
  public val businessFeatures: BusinessFeatures? = null,
  @Json(name = "business_info")
  public val businessInfo: BusinessInfo? = null,
  @Json(name = "experiments")
  public val experiments: List<Experiment>? = null,
  @Json(name = "features")
  public val features: List<String>? = null,
)
