/*
 * Converts QuoteAvailabilityUserConfirmationMessage to and from JSON. fromJson reads eight keys in
 * any order into locals and skips unknown ones. Each of the three nullable keys clears one bit of
 * mask0 when seen. After the object ends, the required values are checked. The message is then
 * built with the plain constructor when every optional key was present, or otherwise through a
 * cached reflective constructor that fills in defaults from the mask. toJson always writes all
 * eight keys in one fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.dalrolio.android.apis.bizapp.tools.XNullable
import java.lang.reflect.Constructor

public class QuoteAvailabilityUserConfirmationMessageJsonAdapter(moshi: Moshi) : JsonAdapter<QuoteAvailabilityUserConfirmationMessage>() {
    /**
     * Indices 0 to 7 returned by selectName follow this order and must match the branches in
     * fromJson; the last three are the optional keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
    "discriminator_type", "fallback_text", "confirmed_quote_availability_range", "quote_type",
    "user_display_name", "meeting_place", "user_address", "user_phone"
    )

    /**
     * Serves all three required string keys: discriminator_type, fallback_text and
     * user_display_name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet< Annotation>(), "discriminatorType")
    private val quoteAvailabilityRangeAdapter: JsonAdapter<QuoteAvailabilityRange> =
        moshi.adapter(QuoteAvailabilityRange::class.java, emptySet< Annotation>(), "confirmedQuoteAvailabilityRange")
    private val quoteTypeEnumAdapter: JsonAdapter<QuoteAvailabilityUserConfirmationMessage.QuoteTypeEnum> =
        moshi.adapter(QuoteAvailabilityUserConfirmationMessage.QuoteTypeEnum::class.java, emptySet< Annotation>(), "quoteType")
    /**
     * getFieldJsonQualifierAnnotations reads the XNullable qualifier from this very field by the
     * name given below, so that string must stay equal to the field name; the qualifier is part of
     * how Moshi picks the adapter.
     */
    @field:XNullable
    private val nullableMeetingPlaceEnumAtXNullableAdapter: JsonAdapter<QuoteAvailabilityUserConfirmationMessage.MeetingPlaceEnum?> =
        moshi.adapter<QuoteAvailabilityUserConfirmationMessage.MeetingPlaceEnum?>(QuoteAvailabilityUserConfirmationMessage.MeetingPlaceEnum::class.java, Types.getFieldJsonQualifierAnnotations(
                QuoteAvailabilityUserConfirmationMessageJsonAdapter::class.java,
                "nullableMeetingPlaceEnumAtXNullableAdapter"
                ), "meetingPlace")
    /**
     * One instance serves both user_address and user_phone.
     */
    @field:XNullable
    private val nullableStringAtXNullableAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, Types.getFieldJsonQualifierAnnotations(
                QuoteAvailabilityUserConfirmationMessageJsonAdapter::class.java,
                "nullableStringAtXNullableAdapter"
                ), "userAddress")

    /**
     * Filled on the first decode that misses an optional key, then reused; concurrent first calls
     * may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<QuoteAvailabilityUserConfirmationMessage>? = null

    public override fun fromJson(reader: JsonReader): QuoteAvailabilityUserConfirmationMessage = reader.run {
        var discriminatorType: String? = null
        var fallbackText: String? = null
        var confirmedQuoteAvailabilityRange: QuoteAvailabilityRange? = null
        var quoteType: QuoteAvailabilityUserConfirmationMessage.QuoteTypeEnum? = null
        var userDisplayName: String? = null
        var meetingPlace: QuoteAvailabilityUserConfirmationMessage.MeetingPlaceEnum? = null
        var userAddress: String? = null
        var userPhone: String? = null
        // One cleared bit for each defaulted parameter that was read
        var mask0 = -1

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // A JSON null for any required key throws here, not at construction; a repeated
                // key overwrites the earlier value.
                0 -> discriminatorType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "discriminatorType", "discriminator_type", reader
                )
                1 -> fallbackText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fallbackText",
                "fallback_text", reader)
                2 -> confirmedQuoteAvailabilityRange = quoteAvailabilityRangeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("confirmedQuoteAvailabilityRange", "confirmed_quote_availability_range",
                                reader)
                3 -> quoteType = quoteTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quoteType",
                "quote_type", reader)
                4 -> userDisplayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userDisplayName",
                "user_display_name", reader)
                // Each optional key clears its own bit even for a null value: meeting_place bit 5
                // (0x20), user_address bit 6 (0x40), user_phone bit 7 (0x80).
                5 -> {
                    meetingPlace = nullableMeetingPlaceEnumAtXNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    userAddress = nullableStringAtXNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    userPhone = nullableStringAtXNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // 0xffffff1f is -1 with bits 5, 6 and 7 cleared, meaning all three optional keys appeared.
        // Example: sending only meeting_place gives 0xffffffdf; bits 6 and 7 stay set, so the
        // reflective constructor gives userAddress and userPhone their null defaults while
        // meetingPlace keeps the value read.
        if (mask0 == 0xffffff1f.toInt()) {
            return QuoteAvailabilityUserConfirmationMessage(
            discriminatorType = discriminatorType ?: throw Util.missingProperty("discriminatorType",
            "discriminator_type", reader),
            fallbackText = fallbackText ?: throw Util.missingProperty("fallbackText", "fallback_text", reader),
            confirmedQuoteAvailabilityRange = confirmedQuoteAvailabilityRange ?:
                    throw Util.missingProperty("confirmedQuoteAvailabilityRange", "confirmed_quote_availability_range",
                    reader),
            quoteType = quoteType ?: throw Util.missingProperty("quoteType", "quote_type", reader),
            userDisplayName = userDisplayName ?: throw Util.missingProperty("userDisplayName", "user_display_name",
            reader),
            meetingPlace = meetingPlace,
            userAddress = userAddress,
            userPhone = userPhone
            )
        } else {
            // Absent parameters take their defaults through the synthetic constructor
            val localConstructor: Constructor<QuoteAvailabilityUserConfirmationMessage> =
                constructorRef ?: QuoteAvailabilityUserConfirmationMessage::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, QuoteAvailabilityRange::class.java,
                QuoteAvailabilityUserConfirmationMessage.QuoteTypeEnum::class.java, String::class.java,
                QuoteAvailabilityUserConfirmationMessage.MeetingPlaceEnum::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Required values are checked in parameter order, so when several are missing only the
            // first is reported; mask0 and null fill the two trailing parameters of this
            // constructor.
            return localConstructor.newInstance(
            discriminatorType ?: throw Util.missingProperty("discriminatorType", "discriminator_type", reader),
            fallbackText ?: throw Util.missingProperty("fallbackText", "fallback_text", reader),
            confirmedQuoteAvailabilityRange ?: throw Util.missingProperty("confirmedQuoteAvailabilityRange",
            "confirmed_quote_availability_range", reader),
            quoteType ?: throw Util.missingProperty("quoteType", "quote_type", reader),
            userDisplayName ?: throw Util.missingProperty("userDisplayName", "user_display_name", reader),
            meetingPlace,
            userAddress,
            userPhone,
            mask0,
            null
            )
        }
    }

    /**
     * Unlike fromJson, every key is written each time, including the optional ones whose values
     * may be null; this order is independent of the options list.
     */
    public override fun toJson(writer: JsonWriter, value_: QuoteAvailabilityUserConfirmationMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            writer.name("discriminator_type")
            stringAdapter.toJson(writer, value_.discriminatorType)
            writer.name("fallback_text")
            stringAdapter.toJson(writer, value_.fallbackText)
            writer.name("confirmed_quote_availability_range")
            quoteAvailabilityRangeAdapter.toJson(writer, value_.confirmedQuoteAvailabilityRange)
            writer.name("quote_type")
            quoteTypeEnumAdapter.toJson(writer, value_.quoteType)
            writer.name("user_display_name")
            stringAdapter.toJson(writer, value_.userDisplayName)
            writer.name("meeting_place")
            nullableMeetingPlaceEnumAtXNullableAdapter.toJson(writer, value_.meetingPlace)
            writer.name("user_address")
            nullableStringAtXNullableAdapter.toJson(writer, value_.userAddress)
            writer.name("user_phone")
            nullableStringAtXNullableAdapter.toJson(writer, value_.userPhone)
            
            endObject()
        }
    }

    /**
     * The capacity of 62 equals the finished length: 21 for the prefix, 40 for the class name, 1
     * for the parenthesis.
     */
    public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("QuoteAvailabilityUserConfirmationMessage").append(')')
    }
}
