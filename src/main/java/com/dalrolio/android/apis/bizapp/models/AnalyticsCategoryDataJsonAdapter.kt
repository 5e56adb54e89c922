/*
 * Reads and writes AnalyticsCategoryData as a JSON object with snake_case keys, using Moshi
 * adapters resolved once from the Moshi passed to the constructor. fromJson decodes each
 * recognised key into a local and clears one mask bit for each of the four optional keys it reads.
 * After the object closes, fromJson calls the primary constructor when all four optional keys
 * appeared, or otherwise a cached reflective constructor that takes the mask. toJson writes the
 * eight keys back in a fixed order, and constructorRef is the only state kept between calls.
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

class AnalyticsCategoryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalyticsCategoryData>() {
    /**
     * selectName returns the position of a key in this list, so this order fixes the when branch
     * for each key and the mask bit each optional key clears; inserting a key in the middle shifts
     * all of them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chart_data",
        "quantity_title",
        "title",
        "total",
        "estimate",
        "feed_types",
        "help_text",
        "icon_url"
    )

    private val listOfBizAnalyticsDataPointISODateAdapter: JsonAdapter<List<BizAnalyticsDataPointISODate>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                BizAnalyticsDataPointISODate::class.java),
                emptySet(),
                "chartData"
            )

    /**
     * Shared by quantity_title and title, although it is labelled with quantityTitle only.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "quantityTitle")

    /**
     * Primitive int lookup for the required total, so a JSON null cannot become a value here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "total")

    /**
     * Boxed Integer lookup, unlike intAdapter, so a JSON null for estimate decodes to null instead
     * of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "estimate")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "feedTypes"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "helpText")

    /**
     * Filled on the first decode that lacks an optional key; it is read without locking, so
     * concurrent first calls may each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AnalyticsCategoryData>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AnalyticsCategoryData {
        var result: AnalyticsCategoryData? = null
        var localConstructor: Constructor<AnalyticsCategoryData>? = constructorRef
        // Starts with every bit set; bits 4 to 7 are cleared as estimate, feed_types, help_text
        // and icon_url are read, and any bit still set tells the reflective constructor to use
        // that parameter's default.
        var mask = -1

        reader.beginObject()
        var chartData: List<BizAnalyticsDataPointISODate>? = null
        var quantityTitle: String? = null
        var title: String? = null
        var total: Int? = null
        var estimate: Int? = null
        var feedTypes: List<String>? = null
        var helpText: String? = null
        var iconUrl: String? = null
        while (reader.hasNext()) {
            val selected = reader.selectName(options)
            when (selected) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required key fails here at once, naming the
                    // property, the JSON key and the reader's position, instead of reaching the
                    // missing-key check after endObject.
                    chartData = listOfBizAnalyticsDataPointISODateAdapter.fromJson(reader)
                        ?: throw unexpectedNull("chartData",
                            "chart_data", reader)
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
                    total = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("total",
                            "total", reader)
                }
                4 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed on as null instead of being replaced by the class default.
                    estimate = nullableIntAdapter.fromJson(reader)
                    // $mask is inv() of (1 << index of estimate property) = 4
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    feedTypes = nullableListOfStringAdapter.fromJson(reader)
                    // $mask is inv() of (1 << index of feedTypes property) = 5
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    helpText = nullableStringAdapter.fromJson(reader)
                    // $mask is inv() of (1 << index of helpText property) = 6
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    // $mask is inv() of (1 << index of iconUrl property) = 7
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()

        // Example: if all four optional keys appear, -1 loses 0x10, 0x20, 0x40 and 0x80 and
        // becomes 0xffffff0f, so the plain constructor runs; if icon_url is missing, bit 7 stays
        // set, the mask is 0xffffff8f and the reflective path runs.
        result = if (mask == 0xffffff0f.toInt()) {
            AnalyticsCategoryData(
                chartData = chartData ?: throw missingProperty(
                    "chartData", "chart_data", reader),
                quantityTitle = quantityTitle ?: throw missingProperty(
                    "quantityTitle", "quantity_title", reader),
                title = title ?: throw missingProperty(
                    "title", "title", reader),
                total = total ?: throw missingProperty(
                    "total", "total", reader),
                estimate = estimate,
                feedTypes = feedTypes,
                helpText = helpText,
                iconUrl = iconUrl
            )
        } else {
            // Call the constructor using reflection and use default values for absent properties.
            // The reflection library uses Class<?> instead of Class<out T> so we have to cast
            // to Class<*> to make the call.
            @Suppress("UNCHECKED_CAST")
            listOf(List::class.java as Class<*>, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaObjectType, List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).let {
                // Looks up the constructor with the eight property types in order, then int for
                // the mask, then the marker class, and caches it; getDeclaredConstructor throws if
                // these types stop matching the class.
                localConstructor = constructorRef ?: (AnalyticsCategoryData::class.java.getDeclaredConstructor(*it.toTypedArray()).also { constructorRef = it })
            }
            // Required values are still checked before the call; mask selects which optional
            // parameters take defaults, and the trailing null fills the marker parameter.
            localConstructor!!.newInstance(
                chartData ?: throw missingProperty("chartData", "chart_data", reader),
                quantityTitle ?: throw missingProperty("quantityTitle", "quantity_title", reader),
                title ?: throw missingProperty("title", "title", reader),
                total ?: throw missingProperty("total", "total", reader),
                estimate,
                feedTypes,
                helpText,
                iconUrl,
                mask,
                null
            )
        }
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AnalyticsCategoryData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys follow the order of options; the writer's serializeNulls setting decides whether a
        // null optional value is written as null or dropped.
        writer.name("chart_data")
        listOfBizAnalyticsDataPointISODateAdapter.toJson(writer, value_.chartData)
        writer.name("quantity_title")
        stringAdapter.toJson(writer, value_.quantityTitle)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("estimate")
        nullableIntAdapter.toJson(writer, value_.estimate)
        writer.name("feed_types")
        nullableListOfStringAdapter.toJson(writer, value_.feedTypes)
        writer.name("help_text")
        nullableStringAdapter.toJson(writer, value_.helpText)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact result length: 21 characters of prefix, 21 of class name and the closing
        // parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("AnalyticsCategoryData").append(')')
        }
    }
}
