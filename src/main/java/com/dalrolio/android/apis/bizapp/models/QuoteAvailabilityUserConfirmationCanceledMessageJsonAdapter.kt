/*
 * Converts QuoteAvailabilityUserConfirmationCanceledMessage to and from a JSON object with three
 * keys. fromJson reads the keys in any order into locals and records in mask0 whether the optional
 * range key appeared. It then builds the message with the plain constructor, or with a cached
 * reflective constructor that applies the default when the key was missing. toJson writes all
 * three keys in a fixed order through the same delegate adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class QuoteAvailabilityUserConfirmationCanceledMessageJsonAdapter(moshi: Moshi) : JsonAdapter<QuoteAvailabilityUserConfirmationCanceledMessage>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the branch
     * numbers in fromJson; reordering only one side stores values in the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
    "discriminator_type", "fallback_text", "canceled_quote_availability_range"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet< Annotation>(), "discriminatorType")
    private val nullableQuoteAvailabilityRangeAdapter: JsonAdapter<QuoteAvailabilityRange?> =
        moshi.adapter(QuoteAvailabilityRange::class.java, emptySet< Annotation>(), "canceledQuoteAvailabilityRange")

    /**
     * Caches the constructor that takes the default mask, looked up on first need; Volatile
     * publishes the stored reference, and concurrent first calls may each do the lookup and store
     * an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<QuoteAvailabilityUserConfirmationCanceledMessage>? = null

    public override fun fromJson(reader: JsonReader): QuoteAvailabilityUserConfirmationCanceledMessage = reader.run {
        var discriminatorType: String? = null
        var fallbackText: String? = null
        var canceledQuoteAvailabilityRange: QuoteAvailabilityRange? = null
        // One cleared bit for each defaulted parameter that was read
        var mask0 = -1

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // A JSON null for a required key fails here at once; a repeated key overwrites the
                // earlier value.
                0 -> discriminatorType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "discriminatorType", "discriminator_type", reader
                )
                1 -> fallbackText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fallbackText",
                "fallback_text", reader)
                2 -> {
                    canceledQuoteAvailabilityRange = nullableQuoteAvailabilityRangeAdapter.fromJson(reader)
                    // Clears bit 2 (value 4), the third constructor parameter, even when the value
                    // read is null, so an explicit null counts as present.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Example: with the range key present mask0 becomes -1 with bit 4 cleared, 0xfffffffb, and
        // the plain constructor runs; without it mask0 stays -1, and bit 2 left set makes the
        // reflective constructor use the default. Missing required keys are reported only here,
        // after the whole object is consumed.
        if (mask0 == 0xfffffffb.toInt()) {
            return QuoteAvailabilityUserConfirmationCanceledMessage(
            discriminatorType = discriminatorType ?: throw Util.missingProperty("discriminatorType",
            "discriminator_type", reader),
            fallbackText = fallbackText ?: throw Util.missingProperty("fallbackText", "fallback_text", reader),
            canceledQuoteAvailabilityRange = canceledQuoteAvailabilityRange
            )
        } else {
            // Absent parameters take their defaults through the synthetic constructor
            val localConstructor: Constructor<QuoteAvailabilityUserConfirmationCanceledMessage> =
                constructorRef ?: QuoteAvailabilityUserConfirmationCanceledMessage::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, QuoteAvailabilityRange::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            return localConstructor.newInstance(
            discriminatorType ?: throw Util.missingProperty("discriminatorType", "discriminator_type", reader),
            fallbackText ?: throw Util.missingProperty("fallbackText", "fallback_text", reader),
            canceledQuoteAvailabilityRange,
            mask0,
            null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: QuoteAvailabilityUserConfirmationCanceledMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            writer.name("discriminator_type")
            stringAdapter.toJson(writer, value_.discriminatorType)
            writer.name("fallback_text")
            stringAdapter.toJson(writer, value_.fallbackText)
            writer.name("canceled_quote_availability_range")
            nullableQuoteAvailabilityRangeAdapter.toJson(writer, value_.canceledQuoteAvailabilityRange)
            
            endObject()
        }
    }

    /**
     * The capacity of 70 equals the finished length: 21 for the prefix, 48 for the class name, 1
     * for the parenthesis.
     */
    public override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("QuoteAvailabilityUserConfirmationCanceledMessage").append(')')
    }
}
