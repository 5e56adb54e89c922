package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

//
// * (id) identifies the component.
// * (type) represents the component's type.
// * (bottomSeparator) component's bottom separator.
// * (isEditAllowed) whether the component's information can be edited.
// * (tappedAction) action when component's information is tapped.
// * (viewedAction) action when component's information is viewed.
//
@JsonClass(generateAdapter = true)
data class BizInfoComponent(
	@Json(name = "id")
	val id: String,
	@Json(name = "type")
	val type: String,
	@Json(name = "bottom_separator")
	val bottomSeparator: UserInterfaceSeparator? = null,
	@Json(name = "is_edit_allowed")
	val isEditAllowed: Boolean? = null,
	@Json(name = "tapped_action")
	val tappedAction: BizActionModel? = null,
	@Json(name = "viewed_action")
	val viewedAction: BizActionModel? = null,
)
