/*
 * Reads and writes AppointmentConfirmation as a JSON object with a required start_arrival_time and
 * an optional end_arrival_time. fromJson records in a bit mask whether the defaulted parameter was
 * seen. When end_arrival_time is present, it calls the primary constructor. Otherwise it calls the
 * synthetic defaults constructor, which is found by reflection once and cached in constructorRef,
 * and passes the mask so that the declared default applies. end_arrival_time goes through an
 * adapter looked up with the qualifier annotations on its own field, so that adapter can differ
 * from the plain int adapter used for start_arrival_time.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppointmentConfirmationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppointmentConfirmation>() {
    /**
     * selectName returns the position in this list, so index 0 is start_arrival_time and index 1
     * is end_arrival_time in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start_arrival_time", "end_arrival_time")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "startArrivalTime",
        )

    // The qualifier annotations are read from this field by reflection
    @field:XNullable
    private val nullableIntAtXNullableAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            Types.getFieldJsonQualifierAnnotations(AppointmentConfirmationJsonAdapter::class.java, "nullableIntAtXNullableAdapter"),
            "endArrivalTime",
        )

    @Volatile
    private var constructorRef: Constructor<AppointmentConfirmation>? = null

    override fun fromJson(reader: JsonReader): AppointmentConfirmation {
        reader.beginObject()
        // The mask starts with every bit set, and bit 1 (0x2) matches endArrivalTime, the second
        // constructor parameter; a bit still set after the loop means its default must be used.
        var mask0 = -1
        var startArrivalTime: Int? = null
        var endArrivalTime: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    startArrivalTime =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "startArrivalTime",
                                "start_arrival_time",
                                reader,
                            )
                }

                // Whatever this adapter returns, null included, is kept and the bit is cleared, so
                // an explicit "end_arrival_time": null takes the primary constructor while an
                // absent key takes the synthetic one.
                1 -> {
                    endArrivalTime = nullableIntAtXNullableAdapter.fromJson(reader)
                    // Clear the bit of the defaulted property that was read
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // All defaulted properties present: use the primary constructor
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            @Suppress("UNCHECKED_CAST")
            AppointmentConfirmation(
                startArrivalTime = startArrivalTime ?: throw Util.missingProperty("startArrivalTime", "start_arrival_time", reader),
                endArrivalTime = endArrivalTime,
            )
        } else {
            // Synthetic constructor that fills in the defaults for the bits still set in the mask
            val localConstructor: Constructor<AppointmentConfirmation> =
                constructorRef ?: AppointmentConfirmation::class.java
                    .getDeclaredConstructor(Int::class.java, Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The arguments follow the declared parameters, then the mask and a null marker.
            // startArrivalTime has no default, so its missing-property check still runs on this
            // path.
            localConstructor.newInstance(
                startArrivalTime ?: throw Util.missingProperty("startArrivalTime", "start_arrival_time", reader),
                endArrivalTime,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AppointmentConfirmation?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_arrival_time")
        intAdapter.toJson(writer, value.startArrivalTime)
        writer.name("end_arrival_time")
        // How a null endArrivalTime appears in the output depends on that qualified adapter and on
        // the writer's null settings.
        nullableIntAtXNullableAdapter.toJson(writer, value.endArrivalTime)
        writer.endObject()
    }

    /**
     * The capacity of 45 is the exact length: 21 characters of prefix, 23 of class name and one
     * parenthesis.
     */
    override fun toString(): String =
        buildString(capacity = 45) {
            append("GeneratedJsonAdapter(")
            append("AppointmentConfirmation")
            append(')')
        }
}
