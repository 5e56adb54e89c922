/*
 * Converts AdStatsHistoricalMetricsV3Response to and from JSON with Moshi, using one adapter per
 * property type that is obtained from the Moshi instance when this adapter is built. fromJson
 * reads keys in any order into nullable locals and skips unknown keys. It checks for missing
 * required keys only after the object is closed. toJson writes the five keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdStatsHistoricalMetricsV3ResponseJsonAdapter(moshi: Moshi) :
		JsonAdapter<AdStatsHistoricalMetricsV3Response>() {
	/**
	 * The when branches in fromJson rely on the index order here, so keep the two in step.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("available_months", "currency_code", "metrics",
			"time_period", "month_period")

	/**
	 * List types need a parameterized Type built with Types, because a plain class literal would
	 * lose the element type.
	 */
	private val listOfTimePeriodAdapter: JsonAdapter<List<TimePeriod>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, TimePeriod::class.java), emptySet(),
			"availableMonths")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currencyCode")

	private val listOfHistoricalMetricAdapter: JsonAdapter<List<HistoricalMetric>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, HistoricalMetric::class.java), emptySet(),
			"metrics")

	private val timePeriodEnumAdapter: JsonAdapter<AdStatsHistoricalMetricsV3Response.TimePeriodEnum> =
			moshi.adapter(AdStatsHistoricalMetricsV3Response.TimePeriodEnum::class.java, emptySet(), "timePeriod")

	/**
	 * This separate nullable TimePeriod adapter lets month_period be null or absent; the required
	 * available_months list goes through listOfTimePeriodAdapter instead.
	 */
	private val nullableTimePeriodAdapter: JsonAdapter<TimePeriod?> = moshi.adapter(TimePeriod::class.java,
			emptySet(), "monthPeriod")

	override fun fromJson(reader: JsonReader): AdStatsHistoricalMetricsV3Response {
		var availableMonths: List<TimePeriod>? = null
		var currencyCode: String? = null
		var metrics: List<HistoricalMetric>? = null
		var timePeriod: AdStatsHistoricalMetricsV3Response.TimePeriodEnum? = null
		var monthPeriod: TimePeriod? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns -1 for any key not in options, and that branch skips both the
			// name and the value so extra keys are ignored.
			when (reader.selectName(options)) {
			-1 -> {
				// Unknown name, skip it.
				reader.skipName()
				reader.skipValue()
			}
			// The four required keys reject an explicit JSON null at once, while a missing one is
			// reported only after the whole object is read.
			0 -> availableMonths = listOfTimePeriodAdapter.fromJson(reader) ?: throw
					Util.unexpectedNull("availableMonths", "available_months", reader)
			1 -> currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
					"currency_code", reader)
			2 -> metrics = listOfHistoricalMetricAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metrics",
					"metrics", reader)
			3 -> timePeriod = timePeriodEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timePeriod",
					"time_period", reader)
			// month_period is the only key that may be null or missing.
			4 -> monthPeriod = nullableTimePeriodAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		// For an object holding only currency_code, availableMonths is still null here, so the
		// first argument throws missingProperty for available_months before the other checks run.
		return AdStatsHistoricalMetricsV3Response(
                availableMonths = availableMonths ?: throw Util.missingProperty("availableMonths",
                    "available_months", reader),
                currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currency_code", reader),
                metrics = metrics ?: throw Util.missingProperty("metrics", "metrics", reader),
                timePeriod = timePeriod ?: throw Util.missingProperty("timePeriod", "time_period", reader),
                monthPeriod = monthPeriod)
	}

	/**
	 * A null model is rejected rather than written, so callers that want null output must wrap
	 * this adapter with nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value: AdStatsHistoricalMetricsV3Response?) {
		@Suppress("NAME_SHADOWING")
		val value = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("available_months")
		listOfTimePeriodAdapter.toJson(writer, value.availableMonths)
		writer.name("currency_code")
		stringAdapter.toJson(writer, value.currencyCode)
		writer.name("metrics")
		listOfHistoricalMetricAdapter.toJson(writer, value.metrics)
		writer.name("time_period")
		timePeriodEnumAdapter.toJson(writer, value.timePeriod)
		writer.name("month_period")
		// With a null monthPeriod, month_period is written as null only if the writer serializes
		// nulls.
		nullableTimePeriodAdapter.toJson(writer, value.monthPeriod)
		writer.endObject()
	}

    /**
     * Capacity 56 equals the length of GeneratedJsonAdapter(AdStatsHistoricalMetricsV3Response).
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("AdStatsHistoricalMetricsV3Response").append(')')
    }
}
