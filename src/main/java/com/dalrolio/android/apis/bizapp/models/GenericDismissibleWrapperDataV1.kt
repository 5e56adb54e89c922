/*
 * Holds one dismissible cell for JSON through Moshi: a required swipe flag and component, plus an
 * optional separator, trailing icon and three action lists.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The five optional parameters default to null, which is the value the adapter's mask-taking
 * constructor fills in for absent keys.
 */
@JsonClass(generateAdapter=true)
data class GenericDismissibleWrapperDataV1(@Json(name="allow_swipe_to_dismiss") val allowSwipeToDismiss: Boolean, @Json(name="component") val component: GenericComponent, @Json(name="bottom_separator") val bottomSeparator: GenericComponent? = null, @Json(name="dismissed_actions") val dismissedActions: List<GenericAction>? = null, @Json(name="tapped_actions") val tappedActions: List<GenericAction>? = null, @Json(name="trailing_icon") val trailingIcon: GenericIconDataV2? = null, @Json(name="viewed_actions") val viewedActions: List<GenericAction>? = null)
