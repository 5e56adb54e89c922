/*
 * Moshi model of an ad delivery stats response in which current spend, time period and total
 * budget are required, while the four other amounts and the search preview URL default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * To rename a JSON key, change both annotations on its property, the parameter one and the field
 * one, so they keep matching.
 */
@JsonClass(generateAdapter = true)
data class AdStatsDeliveryResponseV3(
	@Json(name = "current_spend")
	@field:Json(name = "current_spend")
	val currentSpend: Amount,
	@Json(name = "time_period")
	@field:Json(name = "time_period")
	val timePeriod: TimePeriod,
	@Json(name = "total_budget")
	@field:Json(name = "total_budget")
	val totalBudget: Amount,
	@Json(name = "discount_budget")
	@field:Json(name = "discount_budget")
	val discountBudget: Amount? = null,
	@Json(name = "discount_spend")
	@field:Json(name = "discount_spend")
	val discountSpend: Amount? = null,
	@Json(name = "page_upgrades")
	@field:Json(name = "page_upgrades")
	val pageUpgrades: Amount? = null,
	@Json(name = "promo_budget")
	@field:Json(name = "promo_budget")
	val promoBudget: Amount? = null,
	@Json(name = "search_preview_url")
	@field:Json(name = "search_preview_url")
	val searchPreviewUrl: String? = null
)
