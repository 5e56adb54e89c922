/*
 * Reads and writes BaseVerificationCompleteInfoV1 as a JSON object whose session_id key is
 * required and whose five utm_ keys are optional. fromJson accepts keys in any order and records
 * which optional keys appeared in a bit mask. It then builds the object either directly or through
 * a cached default-argument constructor, and checks session_id after the loop on both paths.
 * toJson writes all six keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BaseVerificationCompleteInfoV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<BaseVerificationCompleteInfoV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("session_id", "utm_campaign",
            "utm_content", "utm_medium", "utm_source", "utm_term")

    /**
     * Non-null adapter for session_id; the nullable adapter below serves the five utm_ properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sessionId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "utmCampaign")

    /**
     * Filled on the first parse that lacks some utm_ key, then reused; concurrent first parses may
     * each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BaseVerificationCompleteInfoV1>? = null

    public override fun fromJson(reader: JsonReader): BaseVerificationCompleteInfoV1 {
        // All bits start set. Bits 1 to 5 are cleared when the matching utm_ key is seen, even
        // with a JSON null. Bit 0, for sessionId, is never cleared because that parameter has no
        // default.
        var result: kotlin.Int = -1
        reader.beginObject()
        var sessionId: String? = null
        var utmCampaign: String? = null
        var utmContent: String? = null
        var utmMedium: String? = null
        var utmSource: String? = null
        var utmTerm: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for session_id fails here with unexpectedNull; a missing
                // key fails after the loop with missingProperty.
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sessionId", "session_id", reader)
                1 -> {
                    utmCampaign = nullableStringAdapter.fromJson(reader)
                    result = result and 0xfffffffd.toInt()
                }
                2 -> {
                    utmContent = nullableStringAdapter.fromJson(reader)
                    result = result and 0xfffffffb.toInt()
                }
                3 -> {
                    utmMedium = nullableStringAdapter.fromJson(reader)
                    result = result and 0xfffffff7.toInt()
                }
                4 -> {
                    utmSource = nullableStringAdapter.fromJson(reader)
                    result = result and 0xffffffef.toInt()
                }
                5 -> {
                    utmTerm = nullableStringAdapter.fromJson(reader)
                    result = result and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 is every bit set except bits 1 to 5, meaning every utm_ key was present, so
        // the direct constructor is enough.
        return if (result == 0xffffffc1.toInt()) {
            BaseVerificationCompleteInfoV1(sessionId = sessionId ?: throw
                    Util.missingProperty("sessionId", "session_id", reader), utmCampaign =
                    utmCampaign, utmContent = utmContent, utmMedium = utmMedium, utmSource =
                    utmSource, utmTerm = utmTerm)
        } else {
            // Example: JSON with only session_id and utm_source leaves result at 0xffffffef, so
            // every utm_ property except utmSource takes its declared default. The Int and marker
            // class complete the synthetic constructor's signature, and the trailing null passed
            // below is that marker.
            val localConstructor: Constructor<BaseVerificationCompleteInfoV1> = this.constructorRef
                    ?: BaseVerificationCompleteInfoV1::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(sessionId ?: throw
                    Util.missingProperty("sessionId", "session_id", reader), utmCampaign,
                    utmContent, utmMedium, utmSource, utmTerm, result, null)
        }
    }

    /**
     * A null object is rejected outright, while null utm_ properties go to the nullable adapter
     * unchanged.
     */
    public override fun toJson(writer: JsonWriter, value: BaseVerificationCompleteInfoV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("utm_campaign")
        nullableStringAdapter.toJson(writer, value.utmCampaign)
        writer.name("utm_content")
        nullableStringAdapter.toJson(writer, value.utmContent)
        writer.name("utm_medium")
        nullableStringAdapter.toJson(writer, value.utmMedium)
        writer.name("utm_source")
        nullableStringAdapter.toJson(writer, value.utmSource)
        writer.name("utm_term")
        nullableStringAdapter.toJson(writer, value.utmTerm)
        writer.endObject()
    }

    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("BaseVerificationCompleteInfoV1").append(')') }
}
