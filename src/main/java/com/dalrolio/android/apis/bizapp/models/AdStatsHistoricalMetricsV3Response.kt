/*
 * Moshi model of historical ad metrics in which the available months, currency code, metric list
 * and period kind are required and a single month period is optional.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AdStatsHistoricalMetricsV3Response(
	@Json(name = "available_months")
	@field:Json(name = "available_months")
	val availableMonths: List<TimePeriod>,

	@Json(name = "currency_code")
	@field:Json(name = "currency_code")
	val currencyCode: String,
	@Json(name = "metrics")
	@field:Json(name = "metrics")
	val metrics: List<HistoricalMetric>,

	@Json(name = "time_period")
	@field:Json(name = "time_period")
	val timePeriod: TimePeriodEnum,

	@Json(name = "month_period")
	@field:Json(name = "month_period")
	val monthPeriod: TimePeriod? = null
) {
	@JsonClass(generateAdapter = false)
	
	enum class TimePeriodEnum(val value: String) {
		@Json(name = "30_DAYS")
		_30_DAYS("30_DAYS"),

		@Json(name = "12_MONTHS")
		_12_MONTHS("12_MONTHS"),

		@Json(name = "MONTH")
		MONTH("MONTH")
	}
}
