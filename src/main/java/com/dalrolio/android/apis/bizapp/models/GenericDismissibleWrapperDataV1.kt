package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * allowSwipeToDismiss and component are required. Every other property defaults to null when
 * missing from the JSON.
 */
@JsonClass(generateAdapter=true)
data class GenericDismissibleWrapperDataV1(@JsonName(name="allow_swipe_to_dismiss") val allowSwipeToDismiss: Boolean, @JsonName(name="component") val component: GenericComponent, @JsonName(name="bottom_separator") val bottomSeparator: GenericComponent? = null, @JsonName(name="dismissed_actions") val dismissedActions: List<GenericAction>? = null, @JsonName(name="tapped_actions") val tappedActions: List<GenericAction>? = null, @JsonName(name="trailing_icon") val trailingIcon: GenericIconDataV2? = null, @JsonName(name="viewed_actions") val viewedActions: List<GenericAction>? = null)
