package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Screen configuration output model.
 *

 * @property actions The array of actions
 * @property components The array of components
 * @property data The data for screen
 * @property hasMoreComponents The flag for more components
 * @property header The optional header component
 * @property stickyBottomComponents The optional components to show at bottom
 */
@JsonClass(generateAdapter = true)
public data class ScreenConfigurationV1(
  /**
   * The array of actions
   */
  @Json(name = "actions")
  public val actions: List<GenericAction>,
  /**
   * The array of components
   */
  @Json(name = "components")
  public val components: List<GenericComponent>,
  /**
   * The data for screen
   */
  @Json(name = "data")
  public val `data`: GenericDataResponse,
  /**
   * The flag for more components
   */
  @Json(name = "has_more_components")
  public val hasMoreComponents: Boolean,
  /**
   * The optional header component
   */
  @Json(name = "header")
  public val header: GenericComponent? = null,
  /**
   * The optional components to show at bottom
   */
  @Json(name = "sticky_bottom_components")
  public val stickyBottomComponents: List<GenericComponent>? = null,
)
