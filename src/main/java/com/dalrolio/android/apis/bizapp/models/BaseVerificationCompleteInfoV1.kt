package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * sessionId has no default, so it must be present and non-null. The UTM fields may be absent or
 * null.
 */
@JsonClass(generateAdapter = true)
data class BaseVerificationCompleteInfoV1 (

    @Json(name = "session_id")
    public val sessionId: kotlin.String,

    /* identifier for groups of content */
    @Json(name = "utm_campaign")
    public val utmCampaign: kotlin.String? = null,

    /* distinguishes between ads */
    @Json(name = "utm_content")
    public val utmContent: kotlin.String? = null,

    /* used to identify the marketing medium (cpm, email, organic, etc.) */
    @Json(name = "utm_medium")
    public val utmMedium: kotlin.String? = null,

    /* used to identify a search engine, newsletter, or other source */
    @Json(name = "utm_source")
    public val utmSource: kotlin.String? = null,

    /* identifies paid search terms */
    @Json(name = "utm_term")
    public val utmTerm: kotlin.String? = null

)
