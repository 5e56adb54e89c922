package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Moshi reads and writes this type through GenericBottomTabDataV1JsonAdapter; the properties with
 * defaults are the only ones the JSON may leave out.
 */
@JsonClass(generateAdapter = true)
data class GenericBottomTabDataV1(
  /**   The icon for the tab.  */
  @Json(name = "icon") val icon: CookbookIconDataV2,
  /**   An arbitrary ID for the tab.  */
  @Json(name = "id") val id: String,
  /**   The label of the tab item.  */
  @Json(name = "label") val label: CookbookTextDataV2,
  /**   The icon to show when the tab is selected.  */
  @Json(name = "selected_icon") val selectedIcon: CookbookIconDataV2,
  /**   The label to show when the tab is selected.  */
  @Json(name = "selected_label") val selectedLabel: CookbookTextDataV2,
  /**   Actions that will be executed when this button is tapped.  */
  @Json(name = "tapped_actions") val tappedActions: List<GenericAction>,
  /**   Show a badge on the tab to convey information.  */
  @Json(name = "badge") val badge: GenericBottomTabBadgeDataV1? = null,
  /**   Actions that will be executed when the button becomes visible.  */
  @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
