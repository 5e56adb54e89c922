/*
 * Response listing available business highlights, available products, preview assets and purchased
 * products, all required, plus optional alerts that default to null when the JSON omits them.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PageUpgradesResponse(
    @Json(name = "available_business_highlights") public val availableBusinessHighlights:
        List<AvailableBusinessHighlight>,
    @Json(name = "available_products") public val availableProducts: List<AvailableProduct>,
    @Json(name = "preview_assets") public val previewAssets: List<ProductPreviewAsset>,
    @Json(name = "purchased_products") public val purchasedProducts: List<PurchasedProduct>,
    @Json(name = "alerts") public val alerts: List<CookbookAlertDataV1>? = null,
)
