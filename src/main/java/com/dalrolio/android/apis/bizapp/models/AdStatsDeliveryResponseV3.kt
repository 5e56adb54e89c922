package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only the first three properties are required; the rest default to null, so a response may omit
 * them and still build an instance.
 */
@JsonClass(generateAdapter = true)
data class AdStatsDeliveryResponseV3(
	@JsonName(name = "current_spend")
	@field:JsonName(name = "current_spend")
	val currentSpend: Amount,
	@JsonName(name = "time_period")
	@field:JsonName(name = "time_period")
	val timePeriod: TimePeriod,
	@JsonName(name = "total_budget")
	@field:JsonName(name = "total_budget")
	val totalBudget: Amount,
	@JsonName(name = "discount_budget")
	@field:JsonName(name = "discount_budget")
	val discountBudget: Amount? = null,
	@JsonName(name = "discount_spend")
	@field:JsonName(name = "discount_spend")
	val discountSpend: Amount? = null,
	@JsonName(name = "page_upgrades")
	@field:JsonName(name = "page_upgrades")
	val pageUpgrades: Amount? = null,
	@JsonName(name = "promo_budget")
	@field:JsonName(name = "promo_budget")
	val promoBudget: Amount? = null,
	@JsonName(name = "search_preview_url")
	@field:JsonName(name = "search_preview_url")
	val searchPreviewUrl: String? = null
)
