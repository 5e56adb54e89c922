/*
 * Holds five optional UTM campaign fields. Each maps to its snake_case JSON key and defaults to
 * null. Instances can be Java-serialized.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter=true)
public data class UtmParameters(
    @Json(name="utm_campaign")
    val utmCampaign: String? = null,
    @Json(name="utm_content")
    val utmContent: String? = null,
    @Json(name="utm_medium")
    val utmMedium: String? = null,
    @Json(name="utm_source")
    val utmSource: String? = null,
    @Json(name="utm_term")
    val utmTerm: String? = null,
) : java.io.Serializable
