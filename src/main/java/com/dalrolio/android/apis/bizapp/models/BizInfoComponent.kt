package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

//
// * (id) identifies the component.
// * (type) represents the component's type.
// * (bottomSeparator) component's bottom separator.
// * (isEditAllowed) whether the component's information can be edited.
// * (tappedAction) action when component's information is tapped.
// * (viewedAction) action when component's information is viewed.
//
@e(generateAdapter = true)
data class BizInfoComponent(
	@c(name = "id")
	val id: String,
	@c(name = "type")
	val type: String,
	@c(name = "bottom_separator")
	val bottomSeparator: UserInterfaceSeparator? = null,
	@c(name = "is_edit_allowed")
	val isEditAllowed: Boolean? = null,
	@c(name = "tapped_action")
	val tappedAction: BizActionModel? = null,
	@c(name = "viewed_action")
	val viewedAction: BizActionModel? = null,
)
