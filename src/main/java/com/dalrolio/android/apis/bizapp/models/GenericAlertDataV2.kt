package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class GenericAlertDataV2(
        @JsonName(name = "cookbook") val cookbook: CookbookAlertDataV1,
        @JsonName(name = "id") val id: String,
        @JsonName(name = "is_sticky") val isSticky: Boolean,
        @JsonName(name = "bottom_separators") val bottomSeparators: List<GenericSeparatorDataV1>? = null,
        @JsonName(name = "button_primary_tapped_actions") val buttonPrimaryTappedActions: List<GenericAction>? = null,
        @JsonName(name = "button_secondary_tapped_actions") val buttonSecondaryTappedActions: List<GenericAction>? = null,
        @JsonName(name = "display_policy") val displayPolicy: SimpleDisplayPolicyDataV1? = null,
        @JsonName(name = "expiration_actions") val expirationActions: List<GenericAction>? = null,
        @JsonName(name = "expiration_timestamp") val expirationTimestamp: Long? = null,
        @JsonName(name = "icon_right_tapped_actions") val iconRightTappedActions: List<GenericAction>? = null,
        @JsonName(name = "link_url_to_tapped_actions") val linkUrlToTappedActions: Map<String, List<GenericAction>>? = null,
        @JsonName(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
        @JsonName(name = "top_separators") val topSeparators: List<GenericSeparatorDataV1>? = null,
        @JsonName(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
