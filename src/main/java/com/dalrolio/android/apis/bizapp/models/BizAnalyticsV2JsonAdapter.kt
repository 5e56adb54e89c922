/*
 * Converts BizAnalyticsV2 objects to and from JSON with Moshi, following the same scheme as the
 * BizAnalytics adapter. fromJson collects each key into a nullable local and uses mask0 to track
 * whether the optional "paid_analytics" key appeared. The normal constructor is used when it did;
 * otherwise a cached reflective constructor applies the default. toJson writes the five keys in a
 * fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class BizAnalyticsV2JsonAdapter(moshi: Moshi) : JsonAdapter<BizAnalyticsV2?>() {
    /**
     * The list order defines the indices that selectName returns, and these must line up with the
     * branches in fromJson.
     */
    private val options: Options = Options.of(
        "action_url",
        "label",
        "organic_analytics",
        "type",
        "paid_analytics",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "actionUrl"
    )

    private val listOfBizAnalyticsDataPointAdapter: JsonAdapter<List<BizAnalyticsDataPoint>> = moshi.adapter<List<BizAnalyticsDataPoint>>(
        Types.newParameterizedType(
            List::class.java,
            BizAnalyticsDataPoint::class.java
        ),
        emptySet(),
        "organicAnalytics"
    )

    /**
     * It is built from the same list type as the adapter above but declared nullable, so a JSON
     * null for "paid_analytics" is kept instead of rejected.
     */
    private val nullableListOfBizAnalyticsDataPointAdapter: JsonAdapter<List<BizAnalyticsDataPoint>?> = moshi.adapter<List<BizAnalyticsDataPoint>?>(
        Types.newParameterizedType(
            List::class.java,
            BizAnalyticsDataPoint::class.java
        ),
        emptySet(),
        "paidAnalytics"
    )

    // Cached constructor used when properties with defaults are missing
    @Volatile
    private var constructorRef: Constructor<BizAnalyticsV2>? = null

    /**
     * 36 is the exact length of "GeneratedJsonAdapter(BizAnalyticsV2)": 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BizAnalyticsV2").append(')')
    }

    override fun fromJson(reader: JsonReader): BizAnalyticsV2 {
        var actionUrl: String? = null
        var label: String? = null
        var organicAnalytics: List<BizAnalyticsDataPoint>? = null
        var type: String? = null
        var paidAnalytics: List<BizAnalyticsDataPoint>? = null

        // -1 means every bit is set, that is, "use the default"; only paidAnalytics ever clears a
        // bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actionUrl = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("actionUrl", "action_url", reader)
                1 -> label = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("label", "label", reader)
                2 -> organicAnalytics = listOfBizAnalyticsDataPointAdapter.fromJson(reader)
                    ?: throw unexpectedNull("organicAnalytics", "organic_analytics", reader)
                3 -> type = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("type", "type", reader)
                4 -> {
                    paidAnalytics = nullableListOfBizAnalyticsDataPointAdapter.fromJson(reader)
                    // paidAnalytics is the fifth parameter (index 4), so its bit is 0x10; -1 and
                    // not 0x10 gives 0xffffffef (-17). An explicit JSON null also clears the bit.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties with defaults were present in the JSON
        if (mask0 == 0xffffffef.toInt()) {
            // Reached only when "paid_analytics" appeared; the required values are checked in
            // parameter order, and the first one missing throws.
            @Suppress("UNCHECKED_CAST")
            return BizAnalyticsV2(
                actionUrl = actionUrl ?: throw missingProperty("actionUrl", "action_url", reader),
                label = label ?: throw missingProperty("label", "label", reader),
                organicAnalytics =
                organicAnalytics ?: throw missingProperty("organicAnalytics", "organic_analytics", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                paidAnalytics = paidAnalytics
            )
        } else {
            // Five property types, then the Int mask and the marker type, match Kotlin's
            // default-argument constructor; the lookup is cached in constructorRef after the first
            // use.
            val localConstructor: Constructor<BizAnalyticsV2> = this.constructorRef ?: BizAnalyticsV2::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // mask0 is -1 here, so bit 4 tells the constructor to use paidAnalytics' default, and
            // the passed null is ignored.
            return localConstructor.newInstance(
                actionUrl ?: throw missingProperty("actionUrl", "action_url", reader),
                label ?: throw missingProperty("label", "label", reader),
                organicAnalytics ?: throw missingProperty("organicAnalytics", "organic_analytics", reader),
                type ?: throw missingProperty("type", "type", reader),
                paidAnalytics,
                mask0,
                null
            )
        }
    }

    /**
     * A null object throws; callers that need null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BizAnalyticsV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action_url")
        stringAdapter.toJson(writer, value_.actionUrl)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("organic_analytics")
        listOfBizAnalyticsDataPointAdapter.toJson(writer, value_.organicAnalytics)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("paid_analytics")
        // A null paidAnalytics is written as a JSON null, and whether its key is kept depends on
        // the writer's serializeNulls setting.
        nullableListOfBizAnalyticsDataPointAdapter.toJson(writer, value_.paidAnalytics)
        writer.endObject()
    }
}
