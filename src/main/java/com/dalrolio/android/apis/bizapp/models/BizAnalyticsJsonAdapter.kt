/*
 * Converts BizAnalytics objects to and from JSON objects whose keys are snake_case, using Moshi.
 * fromJson reads each key into a nullable local and hands each value to a child adapter built once
 * in the constructor. It records in mask0 whether the optional "delta" key appeared. After the
 * object closes, it either calls the normal constructor or, when delta was absent, a reflectively
 * found constructor that applies the declared default. toJson writes all seven keys in a fixed
 * order and never reads mask0 or constructorRef.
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

class BizAnalyticsJsonAdapter(moshi: Moshi) : JsonAdapter<BizAnalytics?>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches in fromJson; a key not in the list gives -1.
     */
    private val options: Options = Options.of(
        "analytic_type",
        "graph_color",
        "graph_data",
        "label",
        "show_delta",
        "total",
        "delta",
    )

    private val analyticTypeEnumAdapter: JsonAdapter<BizAnalytics.AnalyticTypeEnum> = moshi.adapter<BizAnalytics.AnalyticTypeEnum>(
        BizAnalytics.AnalyticTypeEnum::class.java,
        emptySet(),
        "analyticType"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "graphColor"
    )

    /**
     * The element type is part of the requested type, so decoding each list element is delegated
     * to whatever adapter Moshi supplies for BizAnalyticsDataPoint.
     */
    private val listOfBizAnalyticsDataPointAdapter: JsonAdapter<List<BizAnalyticsDataPoint>> = moshi.adapter<List<BizAnalyticsDataPoint>>(
        Types.newParameterizedType(
            List::class.java,
            BizAnalyticsDataPoint::class.java
        ),
        emptySet(),
        "graphData"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "showDelta"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType,
        emptySet(),
        "total"
    )

    /**
     * Asking for the boxed Int type gives an adapter that can return null for a JSON null, unlike
     * intAdapter, which is built on the primitive type and is used for the required "total".
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "delta"
    )

    // Cached constructor used when properties with defaults are missing
    @Volatile
    private var constructorRef: Constructor<BizAnalytics>? = null

    /**
     * The capacity 34 is the exact length of the result, "GeneratedJsonAdapter(BizAnalytics)": 21
     * + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BizAnalytics").append(')')
    }

    override fun fromJson(reader: JsonReader): BizAnalytics {
        var analyticType: BizAnalytics.AnalyticTypeEnum? = null
        var graphColor: String? = null
        var graphData: List<BizAnalyticsDataPoint>? = null
        var label: String? = null
        var showDelta: Boolean? = null
        var total: Int? = null
        var delta: Int? = null

        // All bits start set; each optional property that appears clears its own bit, so an
        // unchanged -1 means "delta" was never seen.
        var mask0 = -1
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one, since each branch simply
        // reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    analyticType = analyticTypeEnumAdapter.fromJson(reader)
                        ?: throw unexpectedNull("analyticType", "analytic_type", reader)
                }
                1 -> {
                    graphColor = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("graphColor", "graph_color", reader)
                }
                2 -> {
                    graphData = listOfBizAnalyticsDataPointAdapter.fromJson(reader)
                        ?: throw unexpectedNull("graphData", "graph_data", reader)
                }
                3 ->
                    label = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("label", "label", reader)
                4 ->
                    showDelta = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("showDelta", "show_delta", reader)
                5 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("total", "total", reader)
                }
                6 -> {
                    delta = nullableIntAdapter.fromJson(reader)
                    // delta is the seventh constructor parameter (index 6), so its bit is 0x40; -1
                    // and not 0x40 gives 0xffffffbf (-65). A JSON null still clears the bit, so an
                    // explicit null reaches the object as null instead of as the default.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Keys not in options are skipped along with their whole value, so extra
                    // fields sent by the server do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties with defaults were present in the JSON
        if (mask0 == 0xffffffbf.toInt()) {
            // Reached only when delta was present, so every value is known and no default is
            // needed; the required properties are checked in parameter order, and the first one
            // missing throws with its Kotlin and JSON names.
            @Suppress("UNCHECKED_CAST")
            return BizAnalytics(
                analyticType = analyticType ?: throw missingProperty("analyticType", "analytic_type", reader),
                graphColor = graphColor ?: throw missingProperty("graphColor", "graph_color", reader),
                graphData = graphData ?: throw missingProperty("graphData", "graph_data", reader),
                label = label ?: throw missingProperty("label", "label", reader),
                showDelta = showDelta ?: throw missingProperty("showDelta", "show_delta", reader),
                total = total ?: throw missingProperty("total", "total", reader),
                delta = delta
            )
        } else {
            // Looks up Kotlin's default-argument constructor, which takes the seven properties,
            // then an Int bitmask, then the marker type. The result is cached in constructorRef,
            // so the reflective lookup happens at most once per adapter unless two threads race on
            // the first call.
            val localConstructor: Constructor<BizAnalytics> = this.constructorRef ?: BizAnalytics::class.java.getDeclaredConstructor(
                BizAnalytics.AnalyticTypeEnum::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // With mask0 still -1, bit 6 is set and the constructor uses delta's declared default
            // instead of the passed null; the final null fills the marker parameter.
            return localConstructor.newInstance(
                analyticType ?: throw missingProperty("analyticType", "analytic_type", reader),
                graphColor ?: throw missingProperty("graphColor", "graph_color", reader),
                graphData ?: throw missingProperty("graphData", "graph_data", reader),
                label ?: throw missingProperty("label", "label", reader),
                showDelta ?: throw missingProperty("showDelta", "show_delta", reader),
                total ?: throw missingProperty("total", "total", reader),
                delta,
                mask0,
                null
            )
        }
    }

    /**
     * A null object is rejected here; wrapping the adapter with nullSafe() handles null before
     * this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: BizAnalytics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("analytic_type")
        analyticTypeEnumAdapter.toJson(writer, value_.analyticType)
        writer.name("graph_color")
        stringAdapter.toJson(writer, value_.graphColor)
        writer.name("graph_data")
        listOfBizAnalyticsDataPointAdapter.toJson(writer, value_.graphData)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("show_delta")
        booleanAdapter.toJson(writer, value_.showDelta)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("delta")
        // For a null delta the writer gets a JSON null, and whether the "delta" key then appears
        // depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.delta)
        writer.endObject()
    }
}
