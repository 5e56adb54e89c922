/*
 * Converts BizAnalyticsDetails to and from a JSON object whose only recognised key,
 * analytics_details, holds a list. The list is read and written by a Moshi adapter for
 * List<AnalyticsCategoryDataV2>, and other keys are skipped on reading.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BizAnalyticsDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<BizAnalyticsDetails>() {

    private val options: JsonReader.Options = JsonReader.Options.of("analytics_details")

    /**
     * Types.newParameterizedType builds the List<AnalyticsCategoryDataV2> type, so Moshi picks a
     * collection adapter whose elements go through the AnalyticsCategoryDataV2 adapter.
     */
    private val listOfAnalyticsCategoryDataV2Adapter: JsonAdapter<List<AnalyticsCategoryDataV2>> = moshi.adapter(Types.newParameterizedType(List::class.java, AnalyticsCategoryDataV2::class.java), emptySet(), "analyticsDetails")

    override fun fromJson(reader: JsonReader): BizAnalyticsDetails {
        reader.beginObject()
        var analyticsDetails: List<AnalyticsCategoryDataV2>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    analyticsDetails = listOfAnalyticsCategoryDataV2Adapter.fromJson(reader)
                    // A JSON null list fails here, while an empty array passes and yields an empty
                    // list.
                    if (analyticsDetails == null) {
                        throw Util.unexpectedNull("analyticsDetails", "analytics_details", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without analytics_details, such as {}, fails here as a missing property.
        if (analyticsDetails == null) {
            throw Util.missingProperty("analyticsDetails", "analytics_details", reader)
        }
        return BizAnalyticsDetails(
            analyticsDetails = analyticsDetails
        )
    }

    /**
     * Always writes the single key, and rejects a null value_ unless the adapter is wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BizAnalyticsDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("analytics_details")
        listOfAnalyticsCategoryDataV2Adapter.toJson(writer, value_.analyticsDetails)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BizAnalyticsDetails)"
    }
}
