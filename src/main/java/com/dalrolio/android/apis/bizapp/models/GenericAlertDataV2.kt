/*
 * Declares an alert payload model whose JSON keys are bound through @Json names, with Moshi
 * generating its adapter at build time because of @JsonClass(generateAdapter = true).
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * cookbook, id and is_sticky have no default, so they must come from the JSON. The eleven nullable
 * properties default to null when their key is absent, which lets a payload carry only the
 * actions, separators or policy it needs.
 */
@JsonClass(generateAdapter = true)
data class GenericAlertDataV2(
        @Json(name = "cookbook") val cookbook: CookbookAlertDataV1,
        @Json(name = "id") val id: String,
        @Json(name = "is_sticky") val isSticky: Boolean,
        @Json(name = "bottom_separators") val bottomSeparators: List<GenericSeparatorDataV1>? = null,
        @Json(name = "button_primary_tapped_actions") val buttonPrimaryTappedActions: List<GenericAction>? = null,
        @Json(name = "button_secondary_tapped_actions") val buttonSecondaryTappedActions: List<GenericAction>? = null,
        @Json(name = "display_policy") val displayPolicy: SimpleDisplayPolicyDataV1? = null,
        @Json(name = "expiration_actions") val expirationActions: List<GenericAction>? = null,
        @Json(name = "expiration_timestamp") val expirationTimestamp: Long? = null,
        @Json(name = "icon_right_tapped_actions") val iconRightTappedActions: List<GenericAction>? = null,
        @Json(name = "link_url_to_tapped_actions") val linkUrlToTappedActions: Map<String, List<GenericAction>>? = null,
        @Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
        @Json(name = "top_separators") val topSeparators: List<GenericSeparatorDataV1>? = null,
        @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
