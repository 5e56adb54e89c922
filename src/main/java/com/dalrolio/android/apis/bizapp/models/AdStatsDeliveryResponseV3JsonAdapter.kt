/*
 * Converts AdStatsDeliveryResponseV3 to and from JSON with Moshi, using one adapter per property
 * type that is obtained from the Moshi instance when this adapter is built. fromJson reads the
 * object key by key and matches each name against a fixed options table, whose positions are the
 * when-branch numbers. It builds the model only after the object closes. toJson writes all eight
 * keys in a fixed order through the same adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AdStatsDeliveryResponseV3JsonAdapter(moshi: Moshi) : JsonAdapter<AdStatsDeliveryResponseV3>() {
	/**
	 * The position of each name here is the index selectName returns, so reordering or inserting a
	 * name must be mirrored in the when branches of fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("current_spend", "time_period", "total_budget",
			"discount_budget", "discount_spend", "page_upgrades", "promo_budget", "search_preview_url")

	/**
	 * One non-null Amount adapter serves both current_spend and total_budget.
	 */
	private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java, emptySet(), "currentSpend")

	private val timePeriodAdapter: JsonAdapter<TimePeriod> = moshi.adapter(TimePeriod::class.java, emptySet(),
			"timePeriod")

	/**
	 * This adapter has the same Amount type as amountAdapter but is typed nullable, so an explicit
	 * JSON null is accepted; the four optional amount keys share it.
	 */
	private val nullableAmountAdapter: JsonAdapter<Amount?> = moshi.adapter(Amount::class.java, emptySet(),
			"discountBudget")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
			"searchPreviewUrl")

	override fun fromJson(reader: JsonReader): AdStatsDeliveryResponseV3 {
		// Locals start null so that, after the loop, null means the key never appeared; a key that
		// appears twice keeps its last value.
		var currentSpend: Amount? = null
		var timePeriod: TimePeriod? = null
		var totalBudget: Amount? = null
		var discountBudget: Amount? = null
		var discountSpend: Amount? = null
		var pageUpgrades: Amount? = null
		var promoBudget: Amount? = null
		var searchPreviewUrl: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
			-1 -> {
				// Unknown name, skip it.
				reader.skipName()
				reader.skipValue()
			}
			// A required key present with a JSON null fails here with unexpectedNull, while an
			// absent key fails later with missingProperty.
			0 -> currentSpend = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentSpend",
					"current_spend", reader)
			1 -> timePeriod = timePeriodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timePeriod",
					"time_period", reader)
			2 -> totalBudget = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalBudget",
					"total_budget", reader)
			// For optional keys, an explicit null and an absent key both end up as null.
			3 -> discountBudget = nullableAmountAdapter.fromJson(reader)
			4 -> discountSpend = nullableAmountAdapter.fromJson(reader)
			5 -> pageUpgrades = nullableAmountAdapter.fromJson(reader)
			6 -> promoBudget = nullableAmountAdapter.fromJson(reader)
			7 -> searchPreviewUrl = nullableStringAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		return AdStatsDeliveryResponseV3(
                currentSpend = currentSpend ?: throw Util.missingProperty("currentSpend", "current_spend", reader),
                timePeriod = timePeriod ?: throw Util.missingProperty("timePeriod", "time_period", reader),
                totalBudget = totalBudget ?: throw Util.missingProperty("totalBudget", "total_budget", reader),
                discountBudget = discountBudget,
                discountSpend = discountSpend,
                pageUpgrades = pageUpgrades,
                promoBudget = promoBudget,
                searchPreviewUrl = searchPreviewUrl)
	}

	/**
	 * Optional fields are named here even when null; whether a null value is actually emitted
	 * depends on the writer's serializeNulls setting.
	 */
	override fun toJson(writer: JsonWriter, value: AdStatsDeliveryResponseV3?) {
		@Suppress("NAME_SHADOWING")
		val value = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("current_spend")
		amountAdapter.toJson(writer, value.currentSpend)
		writer.name("time_period")
		timePeriodAdapter.toJson(writer, value.timePeriod)
		writer.name("total_budget")
		amountAdapter.toJson(writer, value.totalBudget)
		writer.name("discount_budget")
		nullableAmountAdapter.toJson(writer, value.discountBudget)
		writer.name("discount_spend")
		nullableAmountAdapter.toJson(writer, value.discountSpend)
		writer.name("page_upgrades")
		nullableAmountAdapter.toJson(writer, value.pageUpgrades)
		writer.name("promo_budget")
		nullableAmountAdapter.toJson(writer, value.promoBudget)
		writer.name("search_preview_url")
		nullableStringAdapter.toJson(writer, value.searchPreviewUrl)
		writer.endObject()
	}

    /**
     * Capacity 47 is the exact length of the result,
     * GeneratedJsonAdapter(AdStatsDeliveryResponseV3).
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AdStatsDeliveryResponseV3").append(')')
    }
}
