/*
 * Converts VerificationWithIntegerPasscodeCompleteInfoV1 to and from JSON with two required and
 * five optional keys. fromJson records each value in a local and clears a mask bit for every
 * optional key it meets. When all five were present it calls the primary constructor directly.
 * Otherwise it reflectively calls the synthetic constructor, which takes the mask and fills unset
 * parameters with their defaults. toJson emits the fields in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.dalrolio.android.mx.IntValueNameWriter
import java.lang.reflect.Constructor

class VerificationWithIntegerPasscodeCompleteInfoV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<VerificationWithIntegerPasscodeCompleteInfoV1>() {

    @Volatile
    private var constructorRef: Constructor<VerificationWithIntegerPasscodeCompleteInfoV1>? = null

    /**
     * Indices 0 to 6 follow this list; the when branches and mask bits 2 to 6 for the utm keys
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "session_id",
        "passcode",
        "utm_campaign",
        "utm_content",
        "utm_medium",
        "utm_source",
        "utm_term"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "passcode")
    /**
     * Unlike stringAdapter's results, its null results are kept, since the utm fields accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "utmCampaign")

    override fun toString(): String {
        // 67 is the exact length: 21 for the prefix, 45 for the class name and 1 for the
        // parenthesis.
        return buildString(67) {
            append("GeneratedJsonAdapter(")
            append("VerificationWithIntegerPasscodeCompleteInfoV1")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): VerificationWithIntegerPasscodeCompleteInfoV1? {
        reader.beginObject()
        var sessionId: String? = null
        var passcode: Int? = null
        var utmCampaign: String? = null
        var utmContent: String? = null
        var utmMedium: String? = null
        var utmSource: String? = null
        var utmTerm: String? = null
        // Starts with every bit set; bit n stands for constructor parameter n, and a set bit tells
        // the synthetic constructor to use that default. Bits 0 and 1, for the required fields,
        // are never cleared.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sessionId",
                        "session_id",
                        reader
                    )
                }
                1 -> {
                    passcode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "passcode",
                        "passcode",
                        reader
                    )
                }
                2 -> {
                    utmCampaign = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 2 marks utmCampaign as supplied, even when the JSON value is
                    // null, so an explicit null is passed through rather than defaulted.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    utmContent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    utmMedium = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    utmSource = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    utmTerm = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff83 is -1 with bits 2 to 6 cleared (4+8+16+32+64 = 0x7c), so it matches only when
        // all five utm keys appeared. Input with only session_id, passcode and utm_source gives
        // 0xffffffdf and takes the reflective branch.
        return if (mask == 0xffffff83.toInt()) {
            if (sessionId == null) {
                throw Util.missingProperty("sessionId", "session_id", reader)
            }
            if (passcode == null) {
                throw Util.missingProperty("passcode", "passcode", reader)
            }
            VerificationWithIntegerPasscodeCompleteInfoV1(
                sessionId = sessionId,
                passcode = passcode,
                utmCampaign = utmCampaign,
                utmContent = utmContent,
                utmMedium = utmMedium,
                utmSource = utmSource,
                utmTerm = utmTerm
            )
        } else {
            // The signature lists the seven fields, then the Int mask and the marker, matching the
            // Kotlin defaults constructor; the lookup is cached in constructorRef.
            val localConstructor: Constructor<VerificationWithIntegerPasscodeCompleteInfoV1> =
                this.constructorRef
                    ?: VerificationWithIntegerPasscodeCompleteInfoV1::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Required fields are still validated here, so missing keys raise missingProperty on
            // both branches.
            if (sessionId == null) {
                throw Util.missingProperty("sessionId", "session_id", reader)
            }
            if (passcode == null) {
                throw Util.missingProperty("passcode", "passcode", reader)
            }
            // With mask 0xffffffdf, for example, bits 2, 3, 4 and 6 stay set, so those utm fields
            // take their null default while utmSource keeps the parsed value; the trailing null
            // fills the marker parameter.
            val instance = localConstructor.newInstance(
                sessionId,
                passcode,
                utmCampaign,
                utmContent,
                utmMedium,
                utmSource,
                utmTerm,
                mask,
                /* DefaultConstructorMarker */ null
            )
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: VerificationWithIntegerPasscodeCompleteInfoV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("passcode")
        // Writes the value, then the next name.
        IntValueNameWriter.writeValueAndName(value_.passcode, intAdapter, writer, "utm_campaign")
        // This value follows the utm_campaign name written by the call above, so the two must
        // change together if keys are reordered.
        nullableStringAdapter.toJson(writer, value_.utmCampaign)
        writer.name("utm_content")
        nullableStringAdapter.toJson(writer, value_.utmContent)
        writer.name("utm_medium")
        nullableStringAdapter.toJson(writer, value_.utmMedium)
        writer.name("utm_source")
        nullableStringAdapter.toJson(writer, value_.utmSource)
        writer.name("utm_term")
        nullableStringAdapter.toJson(writer, value_.utmTerm)
        writer.endObject()
    }
}
