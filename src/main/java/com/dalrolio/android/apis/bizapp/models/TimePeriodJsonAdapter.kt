/*
 * Converts TimePeriod to and from JSON with a required integer start_date and an optional integer
 * end_date. fromJson tracks in mask0 whether end_date was seen. Based on that, it picks either the
 * direct constructor or the cached reflective default-argument constructor. toJson always writes
 * both keys through their own adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class TimePeriodJsonAdapter(moshi: Moshi) : JsonAdapter<TimePeriod>() {
    @Volatile
    private var constructorRef: Constructor<TimePeriod>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("start_date", "end_date")

    /**
     * Two adapters are needed: start_date decodes into a primitive Int, whose adapter rejects a
     * JSON null, while end_date uses the boxed Integer type so a JSON null decodes to null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "startDate")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "endDate")

    override fun fromJson(reader: JsonReader): TimePeriod {
        reader.beginObject()

        var startDate: Int? = null
        var endDate: Int? = null
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for start_date is rejected here, so startDate stays null only when
                // the key is absent.
                0 -> startDate = intAdapter.fromJson(reader) ?:
                                    throw unexpectedNull("startDate", "start_date", reader)
                1 -> {
                    endDate = nullableIntAdapter.fromJson(reader)
                    // Bit 1 marks end_date as absent; cleared once it is read.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With end_date read, -1 and 0xfffffffd gives 0xfffffffd (-3) and the plain constructor
        // runs; otherwise mask0 is still -1 and the default for endDate must come from the
        // reflective constructor.
        if (mask0 == 0xfffffffd.toInt()) {
            return TimePeriod(
                    startDate = startDate ?: throw missingProperty("startDate", "start_date", reader),
                    endDate = endDate
            )
        } else {
            // Missing optional fields: use the synthetic constructor so defaults apply.
            val localConstructor: Constructor<TimePeriod> = this.constructorRef ?:
                    TimePeriod::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The looked-up signature is primitive int, boxed Integer, int mask and the marker, so
            // startDate is unboxed by reflection and bit 1 of mask0 makes the constructor use the
            // default for endDate.
            return localConstructor.newInstance(
                    startDate ?: throw missingProperty("startDate", "start_date", reader),
                    endDate,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TimePeriod?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("start_date")
        intAdapter.toJson(writer, value.startDate)
        writer.name("end_date")
        // A null endDate goes to the nullable adapter, which writes a JSON null instead of
        // throwing.
        nullableIntAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TimePeriod").append(')')
    }
}
