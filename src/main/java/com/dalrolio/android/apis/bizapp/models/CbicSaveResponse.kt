/*
 * Carries two required booleans, mapped by Moshi from has_scraped_service_offerings and
 * redirect_to_services; neither has a default.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class CbicSaveResponse(
    @Json(name = "has_scraped_service_offerings")
    public val hasScrapedServiceOfferings: Boolean,
    @Json(name = "redirect_to_services")
    public val redirectToServices: Boolean,
)
