/*
 * Converts a JSON object to and from PromotionDuration, whose three fields are all optional.
 * fromJson clears one mask bit per key read. If all three keys appeared it calls the constructor
 * directly; otherwise it uses a cached reflective constructor that applies defaults for the bits
 * still set. toJson writes days, months and years in that order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromotionDurationJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionDuration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("days", "months", "years")

    /**
     * One nullable Int adapter serves all three fields; the "days" name only labels the lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "days")

    @Volatile
    private var constructorRef: Constructor<PromotionDuration>? = null

    override fun fromJson(reader: JsonReader): PromotionDuration? {
        var days: kotlin.Int? = null
        var months: kotlin.Int? = null
        var years: kotlin.Int? = null
        // Bits 0, 1 and 2 stand for days, months and years; a set bit means that key was not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    days = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 4294967294L.toInt()
                }

                1 -> {
                    months = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 4294967293L.toInt()
                }

                2 -> {
                    years = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 4294967291L.toInt()
                }
            }
        }
        reader.endObject()
        val localInstance: PromotionDuration
        // 4294967288 is -1 with bits 0 to 2 cleared (0xFFFFFFF8); for JSON {"days": 3} the mask is
        // 0xFFFFFFFE, so months and years are filled with their defaults on the reflective branch.
        if (mask0 == 4294967288.toInt()) {
// All parameters with defaults are set, invoke the constructor directly
            localInstance = PromotionDuration(
                days = days,
                months = months,
                years = years)
        } else {
// Reflectively invoke the synthetic defaults constructor
            var tmpConstructor = constructorRef
            if (tmpConstructor == null) {
                // The boxed Integer types match the constructor's nullable Int parameters,
                // followed by the int mask and the marker type.
                tmpConstructor = PromotionDuration::class.java.getDeclaredConstructor(
                    Integer::class.javaObjectType, Integer::class.javaObjectType, Integer::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = tmpConstructor
            }
            // With no required fields nothing is checked before construction; null fills the
            // marker argument.
            localInstance = tmpConstructor!!.newInstance(days, months, years, mask0, null)
        }
        return localInstance
    }

    override fun toJson(writer: JsonWriter, value: PromotionDuration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("days")
        nullableIntAdapter.toJson(writer, value.days)
        writer.name("months")
        nullableIntAdapter.toJson(writer, value.months)
        writer.name("years")
        nullableIntAdapter.toJson(writer, value.years)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 = 20 + 1 + 17 + 1, the length of "GeneratedJsonAdapter(PromotionDuration)".
        return buildString(capacity = 39) {
            append("GeneratedJsonAdapter")
            append("(")
            append("PromotionDuration")
            append(")")
        }
    }
}
