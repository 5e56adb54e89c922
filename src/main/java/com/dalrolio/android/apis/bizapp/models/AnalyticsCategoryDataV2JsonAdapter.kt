/*
 * Converts AnalyticsCategoryDataV2 to and from a JSON object, passing each value to a Moshi
 * adapter resolved once from the constructor's Moshi instance. fromJson decodes keys into locals,
 * rejects JSON null for the four required keys, and records which of the eight optional keys
 * appeared by clearing bits 4 to 11 of mask. When all eight appeared, it calls the primary
 * constructor; otherwise it calls, through a cached reflective constructor, the variant that takes
 * mask and fills in defaults for bits still set. toJson writes all twelve keys in the order of
 * options.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException
import java.lang.reflect.Constructor

class AnalyticsCategoryDataV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalyticsCategoryDataV2>() {
    /**
     * The index of each key here is the value selectName returns, which picks its when branch and,
     * for optional keys, the mask bit it clears; reordering this list breaks that match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "organic_analytics",
        "quantity_title",
        "title",
        "type",
        "delta",
        "estimate",
        "feed_types",
        "help_text",
        "icon_url",
        "organic_estimate",
        "paid_analytics",
        "paid_estimate"
    )

    /**
     * Requested with the same list type as nullableListOfBizAnalyticsDataPointAdapter; only the
     * Kotlin type differs, and fromJson itself rejects null for the required organic_analytics.
     */
    private val listOfBizAnalyticsDataPointAdapter: JsonAdapter<List<BizAnalyticsDataPoint>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BizAnalyticsDataPoint::class.java),
            emptySet(),
            "organicAnalytics"
        )

    /**
     * Shared by quantity_title, title and type, all of them required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "quantityTitle"
    )

    /**
     * Boxed Integer lookup, so a JSON null for delta decodes to null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "delta"
    )

    /**
     * Shared by estimate, organic_estimate and paid_estimate.
     */
    private val nullableBizAnalyticsDataPointAdapter: JsonAdapter<BizAnalyticsDataPoint?> =
        moshi.adapter(BizAnalyticsDataPoint::class.java,
            emptySet(), "estimate")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "feedTypes"
        )

    /**
     * Shared by help_text and icon_url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "helpText"
    )

    private val nullableListOfBizAnalyticsDataPointAdapter: JsonAdapter<List<BizAnalyticsDataPoint>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BizAnalyticsDataPoint::class.java),
            emptySet(),
            "paidAnalytics"
        )

    @Volatile
    private var constructorRef: Constructor<AnalyticsCategoryDataV2>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AnalyticsCategoryDataV2 {
        var result: AnalyticsCategoryDataV2? = null
        var localConstructor: Constructor<AnalyticsCategoryDataV2>? = constructorRef
        // All bits start set; reading an optional key clears the bit at its options index, and any
        // bit still set when the object ends marks a parameter the constructor should default.
        var mask = -1

        reader.beginObject()
        var organicAnalytics: List<BizAnalyticsDataPoint>? = null
        var quantityTitle: String? = null
        var title: String? = null
        var type: String? = null
        var delta: Int? = null
        var estimate: BizAnalyticsDataPoint? = null
        var feedTypes: List<String>? = null
        var helpText: String? = null
        var iconUrl: String? = null
        var organicEstimate: BizAnalyticsDataPoint? = null
        var paidAnalytics: List<BizAnalyticsDataPoint>? = null
        var paidEstimate: BizAnalyticsDataPoint? = null
        // A duplicate key overwrites the earlier value; clearing the same mask bit twice has no
        // further effect.
        while (reader.hasNext()) {
            val selected = reader.selectName(options)
            when (selected) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required key fails here, naming both the Kotlin
                    // property and the JSON key, with the reader's path.
                    organicAnalytics = listOfBizAnalyticsDataPointAdapter.fromJson(reader)
                        ?: throw unexpectedNull("organicAnalytics",
                            "organic_analytics", reader)
                }
                1 -> {
                    quantityTitle = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("quantityTitle",
                            "quantity_title", reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("title",
                            "title", reader)
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("type",
                            "type", reader)
                }
                4 -> {
                    // Bit 4 is cleared even when the value is JSON null, so an explicit null
                    // reaches the constructor as null rather than being treated as absent; because
                    // this class's defaults are null, both give the same value.
                    delta = nullableIntAdapter.fromJson(reader)
                    // $mask is inv() of (1 << index of delta property) = 4
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    estimate = nullableBizAnalyticsDataPointAdapter.fromJson(reader)
                    // $mask is inv() of (1 << index of estimate property) = 5
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    feedTypes = nullableListOfStringAdapter.fromJson(reader)
                    // $mask is inv() of (1 << index of feedTypes property) = 6
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    helpText = nullableStringAdapter.fromJson(reader)
                    // $mask is inv() of (1 << index of helpText property) = 7
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    // $mask is inv() of (1 << index of iconUrl property) = 8
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    organicEstimate = nullableBizAnalyticsDataPointAdapter.fromJson(reader)
                    // $mask is inv() of (1 << index of organicEstimate property) = 9
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    paidAnalytics = nullableListOfBizAnalyticsDataPointAdapter.fromJson(reader)
                    // $mask is inv() of (1 << index of paidAnalytics property) = 10
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    paidEstimate = nullableBizAnalyticsDataPointAdapter.fromJson(reader)
                    // $mask is inv() of (1 << index of paidEstimate property) = 11
                    mask = mask and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()

        // Example: if every optional key appears, -1 loses bits 4 through 11 (0xff0 in total) and
        // equals 0xfffff00f, so the primary constructor runs; if only paid_estimate is missing,
        // bit 11 survives, the mask is 0xfffff80f and the reflective path is taken.
        result = if (mask == 0xfffff00f.toInt()) {
            // Required keys that never appeared fail here through missingProperty, after the whole
            // object has been consumed.
            AnalyticsCategoryDataV2(
                organicAnalytics = organicAnalytics ?: throw missingProperty(
                    "organicAnalytics", "organic_analytics", reader),
                quantityTitle = quantityTitle ?: throw missingProperty(
                    "quantityTitle", "quantity_title", reader),
                title = title ?: throw missingProperty(
                    "title", "title", reader),
                type = type ?: throw missingProperty(
                    "type", "type", reader),
                delta = delta,
                estimate = estimate,
                feedTypes = feedTypes,
                helpText = helpText,
                iconUrl = iconUrl,
                organicEstimate = organicEstimate,
                paidAnalytics = paidAnalytics,
                paidEstimate = paidEstimate
            )
        } else {
            // Call the constructor using reflection and use default values for absent properties.
            // The reflection library uses Class<?> instead of Class<out T> so we have to cast
            // to Class<*> to make the call.
            @Suppress("UNCHECKED_CAST")
            listOf(List::class.java as Class<*>,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, BizAnalyticsDataPoint::class.java,
                List::class.java, String::class.java, String::class.java,
                BizAnalyticsDataPoint::class.java, List::class.java,
                BizAnalyticsDataPoint::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).let {
                // The lookup types are the twelve property types in declaration order, with
                // Integer for delta, followed by int for the mask and the marker class;
                // getDeclaredConstructor throws if they stop matching the class.
                localConstructor = constructorRef
                    ?: (AnalyticsCategoryDataV2::class.java.getDeclaredConstructor(
                        *it.toTypedArray()).also { constructorRef = it })
            }
            // mask makes each optional property whose bit is still set take its declared default,
            // which is null for all of them, and the trailing null fills the marker parameter.
            localConstructor!!.newInstance(
                organicAnalytics ?: throw missingProperty(
                    "organicAnalytics", "organic_analytics", reader),
                quantityTitle ?: throw missingProperty(
                    "quantityTitle", "quantity_title", reader),
                title ?: throw missingProperty("title", "title", reader),
                type ?: throw missingProperty("type", "type", reader),
                delta,
                estimate,
                feedTypes,
                helpText,
                iconUrl,
                organicEstimate,
                paidAnalytics,
                paidEstimate,
                mask,
                null
            )
        }
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AnalyticsCategoryDataV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        // Every key is written, required ones first, in the order of options; the writer's
        // serializeNulls setting decides whether a null optional value is written as null or
        // dropped.
        writer.beginObject()
        writer.name("organic_analytics")
        listOfBizAnalyticsDataPointAdapter.toJson(writer, value_.organicAnalytics)
        writer.name("quantity_title")
        stringAdapter.toJson(writer, value_.quantityTitle)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("delta")
        nullableIntAdapter.toJson(writer, value_.delta)
        writer.name("estimate")
        nullableBizAnalyticsDataPointAdapter.toJson(writer, value_.estimate)
        writer.name("feed_types")
        nullableListOfStringAdapter.toJson(writer, value_.feedTypes)
        writer.name("help_text")
        nullableStringAdapter.toJson(writer, value_.helpText)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("organic_estimate")
        nullableBizAnalyticsDataPointAdapter.toJson(writer, value_.organicEstimate)
        writer.name("paid_analytics")
        nullableListOfBizAnalyticsDataPointAdapter.toJson(writer, value_.paidAnalytics)
        writer.name("paid_estimate")
        nullableBizAnalyticsDataPointAdapter.toJson(writer, value_.paidEstimate)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the exact result length: 21 characters for the prefix, 23 for the class name and
        // one for the closing parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("AnalyticsCategoryDataV2").append(')')
        }
    }
}
