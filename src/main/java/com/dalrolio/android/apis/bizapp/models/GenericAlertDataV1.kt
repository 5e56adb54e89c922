package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only cookbook, id and isSticky are required; every action collection and the expiration
 * timestamp may be absent and default to null.
 */
@JsonClass(generateAdapter = true)
data class GenericAlertDataV1(
    @JsonName(name = "cookbook")
    val cookbook: CookbookAlertDataV1, 

    @JsonName(name = "id")
    val id: String, 

    @JsonName(name = "is_sticky")
    val isSticky: Boolean, 

    /**
     * Actions to trigger when the primary button is tapped.
     */
    @JsonName(name = "button_primary_tapped_actions")
    val buttonPrimaryTappedActions: List<GenericAction>? = null, 

    /**
     * Actions to trigger when the secondary button is tapped.
     */
    @JsonName(name = "button_secondary_tapped_actions")
    val buttonSecondaryTappedActions: List<GenericAction>? = null, 

    /**
     * Actions to trigger when the alert expires.
     */
    @JsonName(name = "expiration_actions")
    val expirationActions: List<GenericAction>? = null, 

    @JsonName(name = "expiration_timestamp")
    val expirationTimestamp: Long? = null, 

    /**
     * Actions to trigger when the right icon is tapped.
     */
    @JsonName(name = "icon_right_tapped_actions")
    val iconRightTappedActions: List<GenericAction>? = null, 

    /**
     * Actions to trigger when a link is tapped.
     */
    @JsonName(name = "link_url_to_tapped_actions")
    val linkUrlToTappedActions: Map<String, List<GenericAction>>? = null, 

    /**
     * Actions to trigger when the alert is tapped.
     */
    @JsonName(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null, 

    /**
     * Actions to trigger when the alert is viewed.
     */
    @JsonName(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
