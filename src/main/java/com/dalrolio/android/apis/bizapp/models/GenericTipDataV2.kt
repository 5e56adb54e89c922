/*
 * Holds one tip's data, with @Json mapping each property to a snake_case key and Moshi code
 * generation asked to build its adapter. Only backgroundColor and title lack defaults; the other
 * five are nullable and default to null, so JSON may omit them.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class GenericTipDataV2(
    @Json(name = "background_color")
    public val backgroundColor: CookbookColorDataV1,
    @Json(name = "title")
    public val title: GenericTextDataV1,
    @Json(name = "icon_left")
    public val iconLeft: CookbookIllustratedIconDataV1? = null,
    @Json(name = "subtitle")
    public val subtitle: GenericTextDataV1? = null,
    @Json(name = "tapped_actions")
    public val tappedActions: List<GenericAction>? = null,
    @Json(name = "text_link")
    public val textLink: GenericTextLinkDataV1? = null,
    @Json(name = "viewed_actions")
    public val viewedActions: List<GenericAction>? = null,
)
