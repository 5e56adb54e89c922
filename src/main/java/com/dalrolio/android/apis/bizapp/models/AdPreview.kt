package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Preview of an ad: its creative and the business shown with it.
 *
 * @property adCreative The Ad Creative object.
 * @property business The Business object.
 * @property ctaText The call-to-action text, if any.
 */
@JsonClass(generateAdapter = true)
public data class AdPreview(
        @Json(name = "ad_creative")
        public val adCreative: AdCreative,
        @Json(name = "business")
        public val business: AdCreativeBusiness,
        @Json(name = "cta_text")
        @XNullable
        public val ctaText: String? = null,
)
