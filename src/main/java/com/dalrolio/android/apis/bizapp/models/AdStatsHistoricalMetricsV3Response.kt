package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All fields except monthPeriod are required, so a missing or null value for any of them fails
 * parsing.
 */
@JsonClass(generateAdapter = true)
data class AdStatsHistoricalMetricsV3Response(
	@JsonName(name = "available_months")
	@field:JsonName(name = "available_months")
	val availableMonths: List<TimePeriod>,

	@JsonName(name = "currency_code")
	@field:JsonName(name = "currency_code")
	val currencyCode: String,
	@JsonName(name = "metrics")
	@field:JsonName(name = "metrics")
	val metrics: List<HistoricalMetric>,

	@JsonName(name = "time_period")
	@field:JsonName(name = "time_period")
	val timePeriod: TimePeriodEnum,

	@JsonName(name = "month_period")
	@field:JsonName(name = "month_period")
	val monthPeriod: TimePeriod? = null
) {
	/**
	 * Each constant carries its wire string in value; names with a leading digit are not valid
	 * Kotlin identifiers, so they take an underscore prefix.
	 */
	@JsonClass(generateAdapter = false)
	
	enum class TimePeriodEnum(val value: String) {
		@JsonName(name = "30_DAYS")
		_30_DAYS("30_DAYS"),

		@JsonName(name = "12_MONTHS")
		_12_MONTHS("12_MONTHS"),

		@JsonName(name = "MONTH")
		MONTH("MONTH")
	}
}
