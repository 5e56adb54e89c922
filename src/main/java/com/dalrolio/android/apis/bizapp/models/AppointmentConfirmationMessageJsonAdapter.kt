/*
 * Reads and writes AppointmentConfirmationMessage as a JSON object of five keys, four required and
 * end_arrival_time optional. One string adapter serves all three string properties, an int adapter
 * serves start_arrival_time, and a separately qualified adapter serves end_arrival_time. fromJson
 * collects the values in one pass, then chooses between two constructors. It uses the primary
 * constructor when end_arrival_time was seen, and otherwise the cached synthetic defaults
 * constructor with a bit mask. toJson emits all five keys in declaration order.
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

class AppointmentConfirmationMessageJsonAdapter(moshi: Moshi) : JsonAdapter<AppointmentConfirmationMessage>() {

    /**
     * selectName returns positions 0 to 4 in this order, and the when branches in fromJson rely on
     * it, with 4 being end_arrival_time.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discriminator_type", "fallback_text", "start_arrival_time", "timezone", "end_arrival_time")

    /**
     * A single String adapter is reused for discriminatorType, fallbackText and timezone; its name
     * argument only appears in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "discriminatorType")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "startArrivalTime")
    // The qualifier annotations are read from this field by reflection
    @field:XNullable
    private val nullableIntAtXNullableAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, Types.getFieldJsonQualifierAnnotations(AppointmentConfirmationMessageJsonAdapter::class.java, "nullableIntAtXNullableAdapter"), "endArrivalTime")

    /**
     * This field is filled lazily on the first decode that lacks end_arrival_time and is reused
     * afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<AppointmentConfirmationMessage>? = null

    override fun fromJson(reader: JsonReader): AppointmentConfirmationMessage {
        reader.beginObject()
        // Bit 4 (0x10) matches endArrivalTime, the fifth constructor parameter; clearing it from
        // -1 leaves 0xFFFFFFEF.
        var mask0 = -1
        var discriminatorType: String? = null
        var fallbackText: String? = null
        var startArrivalTime: Int? = null
        var timezone: String? = null
        var endArrivalTime: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null in any required key throws here, while an absent key is only
                // reported once the object ends; a repeated key overwrites the earlier value.
                0 -> discriminatorType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discriminatorType", "discriminator_type", reader)
                1 -> fallbackText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fallbackText", "fallback_text", reader)
                2 -> startArrivalTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startArrivalTime", "start_arrival_time", reader)
                3 -> timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                4 -> {
                    // A null returned by the qualified adapter is stored as is, and the bit is
                    // still cleared.
                    endArrivalTime = nullableIntAtXNullableAdapter.fromJson(reader)
                    // Clear the bit of the defaulted property that was read
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // All defaulted properties present: use the primary constructor
        return if (mask0 == 0xFFFFFFEF.toInt()) {
            @Suppress("UNCHECKED_CAST")
            AppointmentConfirmationMessage(
                discriminatorType = discriminatorType ?: throw Util.missingProperty("discriminatorType", "discriminator_type", reader),
                fallbackText = fallbackText ?: throw Util.missingProperty("fallbackText", "fallback_text", reader),
                startArrivalTime = startArrivalTime ?: throw Util.missingProperty("startArrivalTime", "start_arrival_time", reader),
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                endArrivalTime = endArrivalTime,
            )
        } else {
            // Synthetic constructor that fills in the defaults for the bits still set in the mask
            val localConstructor: Constructor<AppointmentConfirmationMessage> = this.constructorRef ?:
            AppointmentConfirmationMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.java, String::class.java, Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor lookup matches exact parameter types: a boxed Integer for the
            // nullable endArrivalTime, a primitive int for the mask, then the marker. The required
            // checks below run in parameter order, so the first missing key among the four is the
            // one reported.
            localConstructor.newInstance(
                discriminatorType ?: throw Util.missingProperty("discriminatorType", "discriminator_type", reader),
                fallbackText ?: throw Util.missingProperty("fallbackText", "fallback_text", reader),
                startArrivalTime ?: throw Util.missingProperty("startArrivalTime", "start_arrival_time", reader),
                timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                endArrivalTime,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AppointmentConfirmationMessage?) {
        // A null message is rejected rather than written as JSON null, so callers that need null
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discriminator_type")
        stringAdapter.toJson(writer, value.discriminatorType)
        writer.name("fallback_text")
        stringAdapter.toJson(writer, value.fallbackText)
        writer.name("start_arrival_time")
        intAdapter.toJson(writer, value.startArrivalTime)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("end_arrival_time")
        // How a null endArrivalTime is written depends on the qualified adapter and on the
        // writer's null settings.
        nullableIntAtXNullableAdapter.toJson(writer, value.endArrivalTime)
        writer.endObject()
    }

    /**
     * The capacity of 52 is the exact length: 21 characters of prefix, 30 of class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(capacity = 52) {
        append("GeneratedJsonAdapter(")
        append("AppointmentConfirmationMessage")
        append(')')
    }
}
