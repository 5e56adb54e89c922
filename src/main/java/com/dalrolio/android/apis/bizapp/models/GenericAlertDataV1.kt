package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Only cookbook, id and isSticky are required; every action collection and the expiration
 * timestamp may be absent and default to null.
 */
@JsonClass(generateAdapter = true)
data class GenericAlertDataV1(
    @Json(name = "cookbook")
    val cookbook: CookbookAlertDataV1, 

    @Json(name = "id")
    val id: String, 

    @Json(name = "is_sticky")
    val isSticky: Boolean, 

    /**
     * Actions to trigger when the primary button is tapped.
     */
    @Json(name = "button_primary_tapped_actions")
    val buttonPrimaryTappedActions: List<GenericAction>? = null, 

    /**
     * Actions to trigger when the secondary button is tapped.
     */
    @Json(name = "button_secondary_tapped_actions")
    val buttonSecondaryTappedActions: List<GenericAction>? = null, 

    /**
     * Actions to trigger when the alert expires.
     */
    @Json(name = "expiration_actions")
    val expirationActions: List<GenericAction>? = null, 

    @Json(name = "expiration_timestamp")
    val expirationTimestamp: Long? = null, 

    /**
     * Actions to trigger when the right icon is tapped.
     */
    @Json(name = "icon_right_tapped_actions")
    val iconRightTappedActions: List<GenericAction>? = null, 

    /**
     * Actions to trigger when a link is tapped.
     */
    @Json(name = "link_url_to_tapped_actions")
    val linkUrlToTappedActions: Map<String, List<GenericAction>>? = null, 

    /**
     * Actions to trigger when the alert is tapped.
     */
    @Json(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null, 

    /**
     * Actions to trigger when the alert is viewed.
     */
    @Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
