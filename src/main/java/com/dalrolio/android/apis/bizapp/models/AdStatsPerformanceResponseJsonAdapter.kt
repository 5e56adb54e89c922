/*
 * Converts AdStatsPerformanceResponse to and from a JSON object with Moshi, using delegate
 * adapters per property type that are built once in the constructor. fromJson matches each field
 * name against a fixed options table by index and keeps each value in a nullable local. It skips
 * unknown names and builds the response only after the object closes, so the order of fields in
 * the JSON does not matter. Every property is required: an explicit null throws at once, and an
 * absent key throws when the response is built. toJson writes all seven keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AdStatsPerformanceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdStatsPerformanceResponse>() {

    /**
     * The order of these names sets the indices that selectName returns, and the when branches in
     * fromJson depend on those indices. Reordering this list without renumbering the branches
     * would put values into the wrong properties.
     */
    private val options = JsonReader.Options.of(
            "ad_clicks", "ad_leads", "current_ad_spend", "estimated_revenue",
            "roi_status", "time_period_end", "time_period_start")

    private val adClicksAdapter = moshi.adapter<AdClicks>(AdClicks::class.java, emptySet(), "adClicks")

    /**
     * This one Int adapter is shared by adLeads, timePeriodEnd and timePeriodStart, even though it
     * is requested under the adLeads name.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "adLeads")

    /**
     * Shared by currentAdSpend and estimatedRevenue.
     */
    private val amountAdapter = moshi.adapter<Amount>(Amount::class.java, emptySet(), "currentAdSpend")

    private val roiStatusEnumAdapter = moshi.adapter<AdStatsPerformanceResponse.RoiStatusEnum>(AdStatsPerformanceResponse.RoiStatusEnum::class.java, emptySet(),
            "roiStatus")
    override fun fromJson(reader: JsonReader): AdStatsPerformanceResponse {
        var adClicks: AdClicks? = null
        var adLeads: Int? = null
        var currentAdSpend: Amount? = null
        var estimatedRevenue: Amount? = null
        var roiStatus: AdStatsPerformanceResponse.RoiStatusEnum? = null
        var timePeriodEnd: Int? = null
        var timePeriodStart: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option index, or -1 for a name not in the table. For
            // example, "roi_status" gives index 4 and fills roiStatus. A repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                // A JSON null for a required property fails here and reports both the Kotlin and
                // JSON names, instead of waiting for the missing-property check after the loop.
                0 -> adClicks = adClicksAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adClicks", "ad_clicks", reader)
                1 -> adLeads = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adLeads",
                        "ad_leads", reader)
                2 -> currentAdSpend = amountAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("currentAdSpend", "current_ad_spend",
                            reader)
                3 -> estimatedRevenue = amountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("estimatedRevenue", "estimated_revenue",
                            reader)
                4 -> roiStatus = roiStatusEnumAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("roiStatus", "roi_status", reader)
                5 -> timePeriodEnd = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timePeriodEnd", "time_period_end", reader)
                6 -> timePeriodStart = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timePeriodStart", "time_period_start", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any property never seen in the object throws missingProperty here. An object lacking
        // only time_period_start still fails even though the other six keys were read.
        return AdStatsPerformanceResponse(
                adClicks = adClicks ?: throw Util.missingProperty("adClicks", "ad_clicks",
                        reader),
                adLeads = adLeads ?: throw Util.missingProperty("adLeads", "ad_leads", reader),
                currentAdSpend = currentAdSpend ?: throw Util.missingProperty("currentAdSpend", "current_ad_spend", reader),
                estimatedRevenue = estimatedRevenue ?: throw Util.missingProperty("estimatedRevenue", "estimated_revenue", reader),
                roiStatus = roiStatus ?: throw Util.missingProperty("roiStatus", "roi_status", reader),
                timePeriodEnd = timePeriodEnd ?: throw Util.missingProperty("timePeriodEnd", "time_period_end", reader),
                timePeriodStart = timePeriodStart ?: throw Util.missingProperty("timePeriodStart",
                        "time_period_start", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdStatsPerformanceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and all seven are always
        // present because no property is nullable.
        writer.beginObject()
        writer.name("ad_clicks")
        adClicksAdapter.toJson(writer, value_.adClicks)
        writer.name("ad_leads")
        intAdapter.toJson(writer, value_.adLeads)
        writer.name("current_ad_spend")
        amountAdapter.toJson(writer, value_.currentAdSpend)
        writer.name("estimated_revenue")
        amountAdapter.toJson(writer, value_.estimatedRevenue)
        writer.name("roi_status")
        roiStatusEnumAdapter.toJson(writer, value_.roiStatus)
        writer.name("time_period_end")
        intAdapter.toJson(writer, value_.timePeriodEnd)
        writer.name("time_period_start")
        intAdapter.toJson(writer, value_.timePeriodStart)
        writer.endObject()
    }

    /**
     * The 48 is only the initial capacity of the string builder used for this adapter's label.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AdStatsPerformanceResponse").append(')')
    }
}
