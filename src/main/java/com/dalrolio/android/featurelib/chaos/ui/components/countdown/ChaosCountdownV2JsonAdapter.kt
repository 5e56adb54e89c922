/*
 * Converts ChaosCountdownV2 to and from JSON with Moshi. Reading walks the object's keys through a
 * fixed name table and hands each value to a per-type adapter built once from the Moshi instance,
 * then builds the data class, failing if expiresAt is absent or null. Writing emits the same
 * eleven names in the same order, each through the matching adapter.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.countdown

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.data.MarginV1
import com.dalrolio.android.featurelib.chaos.ui.components.text.ChaosTextV1

class ChaosCountdownV2JsonAdapter(moshi: Moshi) : JsonAdapter<ChaosCountdownV2>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so "onView" at
     * index 8 lands in the 8 branch; reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "expiresAt",
        "format",
        "textAfterExpiration",
        "prefixCountdownText",
        "suffixCountdownText",
        "textAlignment",
        "style",
        "color",
        "onView",
        "onExpire",
        "margin",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expiresAt")

    /**
     * One adapter serves all six nullable String properties; "format" is only the field name Moshi
     * is given for this lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "format",
    )

    private val nullableChaosTextV1Adapter: JsonAdapter<ChaosTextV1?> =
        moshi.adapter(ChaosTextV1::class.java, emptySet(), "textAfterExpiration")

    /**
     * The parameterized List<ChaosActionV1> type lets Moshi build a list adapter for that element
     * type, and both onView and onExpire share it.
     */
    private val nullableListOfChaosActionV1Adapter: JsonAdapter<List<ChaosActionV1>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ChaosActionV1::class.java,
            ),
            emptySet(),
            "onView",
        )

    private val nullableMarginV1Adapter: JsonAdapter<MarginV1?> =
        moshi.adapter(MarginV1::class.java, emptySet(), "margin")

    override fun fromJson(reader: JsonReader): ChaosCountdownV2 {
        reader.beginObject()
        // Every local starts null so an absent key can be told apart afterwards; only expiresAt is
        // checked for absence, and the other ten simply stay null.
        var expiresAt: Long? = null
        var format: String? = null
        var textAfterExpiration: ChaosTextV1? = null
        var prefixCountdownText: String? = null
        var suffixCountdownText: String? = null
        var textAlignment: String? = null
        var style: String? = null
        var color: String? = null
        var onView: List<ChaosActionV1>? = null
        var onExpire: List<ChaosActionV1>? = null
        var margin: MarginV1? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // This catches an expiresAt key that is present with a null value; a key that is
                // missing entirely is caught when the object is built below.
                0 -> expiresAt = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiresAt", "expiresAt", reader)

                1 -> format = nullableStringAdapter.fromJson(reader)
                2 -> textAfterExpiration = nullableChaosTextV1Adapter.fromJson(reader)

                3 -> prefixCountdownText = nullableStringAdapter.fromJson(reader)
                4 -> suffixCountdownText = nullableStringAdapter.fromJson(reader)
                5 -> textAlignment = nullableStringAdapter.fromJson(reader)
                6 -> style = nullableStringAdapter.fromJson(reader)
                7 -> color = nullableStringAdapter.fromJson(reader)
                8 -> onView = nullableListOfChaosActionV1Adapter.fromJson(reader)
                9 -> onExpire = nullableListOfChaosActionV1Adapter.fromJson(reader)
                10 -> margin = nullableMarginV1Adapter.fromJson(reader)
            }
        }

        reader.endObject()
        // For example, {"format":"x"} reaches this point with expiresAt still null and throws
        // missingProperty, while any other property may be left out.
        return ChaosCountdownV2(
            expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
            format = format,
            textAfterExpiration = textAfterExpiration,
            prefixCountdownText = prefixCountdownText,
            suffixCountdownText = suffixCountdownText,
            textAlignment = textAlignment,
            style = style,
            color = color,
            onView = onView,
            onExpire = onExpire,
            margin = margin,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChaosCountdownV2?) {
        // This adapter writes only non-null values; a caller that needs nulls must wrap it with
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expiresAt")
        longAdapter.toJson(writer, value_.expiresAt)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value_.format)
        writer.name("textAfterExpiration")
        nullableChaosTextV1Adapter.toJson(writer, value_.textAfterExpiration)
        writer.name("prefixCountdownText")
        nullableStringAdapter.toJson(writer, value_.prefixCountdownText)
        writer.name("suffixCountdownText")
        nullableStringAdapter.toJson(writer, value_.suffixCountdownText)
        writer.name("textAlignment")
        nullableStringAdapter.toJson(writer, value_.textAlignment)
        writer.name("style")
        nullableStringAdapter.toJson(writer, value_.style)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("onView")
        nullableListOfChaosActionV1Adapter.toJson(writer, value_.onView)
        writer.name("onExpire")
        nullableListOfChaosActionV1Adapter.toJson(writer, value_.onExpire)
        writer.name("margin")
        nullableMarginV1Adapter.toJson(writer, value_.margin)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 38 equals the length of the fixed text that is appended.
        return buildString(38) { append("GeneratedJsonAdapter(ChaosCountdownV2)") }
    }
}
