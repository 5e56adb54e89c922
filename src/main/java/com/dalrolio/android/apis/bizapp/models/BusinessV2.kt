package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every property is nullable with a null default, so any subset of keys, including an empty
 * object, parses.
 */
@JsonClass(generateAdapter = true)
public data class BusinessV2(
  @JsonName(name = "ads_navigation_config")
  public val adsNavigationConfig: Map<String, NavigationRules>? = null,
  @JsonName(name = "app_launch_info_modals")
  public val appLaunchInfoModals: List<UserInterfaceInfoModal>? = null,
  @JsonName(name = "business_experiments")
  public val businessExperiments: Map<String, String>? = null,
  @JsonName(name = "business_features")
  public val businessFeatures: BusinessFeatures? = null,
  @JsonName(name = "business_info")
  public val businessInfo: BusinessInfo? = null,
  @JsonName(name = "experiments")
  public val experiments: List<Experiment>? = null,
  @JsonName(name = "features")
  public val features: List<String>? = null,
)
