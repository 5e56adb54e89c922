/*
 * Converts TrendCard to and from JSON with Moshi. fromJson reads the eight known keys into
 * nullable locals. It requires the six non-null properties and records in a bit mask which of the
 * two optional actions appeared. When both appeared, it calls the constructor directly. Otherwise
 * it uses reflection to call the Kotlin-generated constructor, which fills in the defaults for the
 * bits that are still set, and it caches that constructor in a field. toJson always writes all
 * eight keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class TrendCardJsonAdapter(moshi: Moshi) : JsonAdapter<TrendCard>() {
    /**
     * The index order must match the when branches below and the bit positions in mask0.
     * tapped_action is index 6 and bit 0x40; viewed_action is index 7 and bit 0x80.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action_text",
            "action_url", "data", "max_x_axis_value", "subtitle", "x_axis_step", "tapped_action",
            "viewed_action")

    /**
     * One string adapter serves action_text, action_url and subtitle. In the same way,
     * bigDecimalAdapter serves both axis fields.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "actionText")

    private val listOfGraphDataAdapter: JsonAdapter<List<GraphData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GraphData::class.java),
            emptySet(), "data")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "maxXAxisValue")

    /**
     * Both optional actions share this adapter. Its results are stored without a null check,
     * unlike the required fields.
     */
    private val nullableBizActionAdapter: JsonAdapter<BizAction?> =
            moshi.adapter(BizAction::class.java, emptySet(), "tappedAction")

    /**
     * Filled lazily by the first read that needs defaults. Volatile makes the stored constructor
     * visible to other threads. Concurrent first calls may each look it up, and the last write
     * just replaces an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<TrendCard>? = null

    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("TrendCard").append(')') }

    override fun fromJson(reader: JsonReader): TrendCard {
        reader.beginObject()
        var actionText: String? = null
        var actionUrl: String? = null
        var data_: List<GraphData>? = null
        var maxXAxisValue: BigDecimal? = null
        var subtitle: String? = null
        var xAxisStep: BigDecimal? = null
        var tappedAction: BizAction? = null
        var viewedAction: BizAction? = null
        // Starts with every bit set. Each optional key that is read clears its bit, so a bit still
        // set means that parameter should take its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // actionText
                    actionText = stringAdapter.fromJson(reader)
                    if (actionText == null) {
                        throw Util.unexpectedNull("actionText",
                                "action_text", reader)
                    }
                }
                1 -> {
                    // actionUrl
                    actionUrl = stringAdapter.fromJson(reader)
                    if (actionUrl == null) {
                        throw Util.unexpectedNull("actionUrl",
                                "action_url", reader)
                    }
                }
                2 -> {
                    // data_
                    data_ = listOfGraphDataAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_",
                                "data", reader)
                    }
                }
                3 -> {
                    // maxXAxisValue
                    maxXAxisValue = bigDecimalAdapter.fromJson(reader)
                    if (maxXAxisValue == null) {
                        throw Util.unexpectedNull("maxXAxisValue",
                                "max_x_axis_value", reader)
                    }
                }
                4 -> {
                    // subtitle
                    subtitle = stringAdapter.fromJson(reader)
                    if (subtitle == null) {
                        throw Util.unexpectedNull("subtitle",
                                "subtitle", reader)
                    }
                }
                5 -> {
                    // xAxisStep
                    xAxisStep = bigDecimalAdapter.fromJson(reader)
                    if (xAxisStep == null) {
                        throw Util.unexpectedNull("xAxisStep",
                                "x_axis_step", reader)
                    }
                }
                6 -> {
                    // tappedAction
                    tappedAction = nullableBizActionAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null. An explicit null
                    // therefore counts as present and is passed as null rather than defaulted.
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    // viewedAction
                    viewedAction = nullableBizActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
            }
        }
        reader.endObject()
        // Only bits 6 and 7 are ever cleared, so this holds only when both optional keys appeared:
        // -1 and ~0x40 and ~0x80 equals ~0xC0. If only tapped_action appeared, mask0 is ~0x40, bit
        // 7 stays set, and the reflective branch runs.
        if (mask0 == 0x000000C0.inv()) {
            // Optimized to avoid allocation of the constructor args array below

            @Suppress("UNCHECKED_CAST")
            return TrendCard(
                    actionText = actionText ?: throw
                            Util.missingProperty("actionText",
                            "action_text", reader),
                    actionUrl = actionUrl ?: throw
                            Util.missingProperty("actionUrl",
                            "action_url", reader),
                    data = data_ ?: throw
                            Util.missingProperty("data_",
                            "data", reader),
                    maxXAxisValue = maxXAxisValue ?: throw
                            Util.missingProperty("maxXAxisValue",
                            "max_x_axis_value", reader),
                    subtitle = subtitle ?: throw
                            Util.missingProperty("subtitle",
                            "subtitle", reader),
                    xAxisStep = xAxisStep ?: throw
                            Util.missingProperty("xAxisStep",
                            "x_axis_step", reader),
                    tappedAction = tappedAction,
                    viewedAction = viewedAction
            )
        } else {
            // Some optional values were absent, so the defaults constructor is called through reflection

            @Suppress("DEPRECATION")
            val localConstructor: Constructor<TrendCard> = this.constructorRef ?:
                TrendCard::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                List::class.java, BigDecimal::class.java, String::class.java, BigDecimal::class.java,
                BizAction::class.java, BizAction::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the Kotlin defaults constructor: the eight properties, then
            // mask0 to say which defaults to apply, then null for the marker parameter. The
            // required fields are still checked here, so a missing one throws before any object is
            // built.
            return localConstructor.newInstance(
                actionText ?: throw Util.missingProperty("actionText",
                        "action_text", reader),
                actionUrl ?: throw Util.missingProperty("actionUrl",
                        "action_url", reader),
                data_ ?: throw Util.missingProperty("data_",
                        "data", reader),
                maxXAxisValue ?: throw
                        Util.missingProperty("maxXAxisValue",
                        "max_x_axis_value", reader),
                subtitle ?: throw Util.missingProperty("subtitle",
                        "subtitle", reader),
                xAxisStep ?: throw Util.missingProperty("xAxisStep",
                        "x_axis_step", reader),
                tappedAction,
                viewedAction,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all eight keys in constructor order. The optional actions are written even when null,
     * and how that null is encoded is left to the delegate adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: TrendCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action_text")
        stringAdapter.toJson(writer, value_.actionText)
        writer.name("action_url")
        stringAdapter.toJson(writer, value_.actionUrl)
        writer.name("data")
        listOfGraphDataAdapter.toJson(writer, value_.data)
        writer.name("max_x_axis_value")
        bigDecimalAdapter.toJson(writer, value_.maxXAxisValue)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("x_axis_step")
        bigDecimalAdapter.toJson(writer, value_.xAxisStep)
        writer.name("tapped_action")
        nullableBizActionAdapter.toJson(writer, value_.tappedAction)
        writer.name("viewed_action")
        nullableBizActionAdapter.toJson(writer, value_.viewedAction)
        writer.endObject()
    }
}
