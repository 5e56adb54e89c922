/*
 * Reads and writes FlagReasons. reasons is decoded through a List<FlagReason> adapter resolved
 * from the parameterized type, and forewarning_message through a nullable String adapter. fromJson
 * records in a mask whether the optional key appeared, then picks either the primary constructor
 * or a cached defaults constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlagReasonsJsonAdapter(moshi: Moshi) : JsonAdapter<FlagReasons>() {

    private val options = JsonReader.Options.of("reasons", "forewarning_message")

    /**
     * Types.newParameterizedType keeps the element type, so each list item is read with Moshi's
     * adapter for FlagReason.
     */
    private val listOfFlagReasonAdapter: JsonAdapter<List<FlagReason>> = moshi.adapter(Types.newParameterizedType(List::class.java, FlagReason::class.java), emptySet(), "reasons")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "forewarningMessage")

    @Volatile
    private var constructorRef: Constructor<FlagReasons>? = null

    override fun fromJson(reader: JsonReader): FlagReasons {
        var reasons: List<FlagReason>? = null
        var forewarningMessage: String? = null
        // Bits are cleared for defaulted properties that were present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reasons = listOfFlagReasonAdapter.fromJson(reader)
                    if (reasons == null) {
                        throw Util.unexpectedNull("reasons", "reasons", reader)
                    }
                }
                1 -> {
                    forewarningMessage = nullableStringAdapter.fromJson(reader)
                    // -1 and 0xFFFFFFFD gives 0xFFFFFFFD (-3). An explicit null clears the bit
                    // too.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // Only bit 1 can ever be cleared, so this test is true exactly when forewarning_message
        // was read.
        return if (mask == 0xFFFFFFFD.toInt()) {
            FlagReasons(reasons ?: throw Util.missingProperty("reasons", "reasons", reader), forewarningMessage)
        } else {
            // The signature is List, String, then the Int mask and the default-constructor marker.
            // The lookup result is kept in constructorRef for later reads.
            val localConstructor: Constructor<FlagReasons> = constructorRef ?: FlagReasons::class.java.getDeclaredConstructor(List::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(reasons ?: throw Util.missingProperty("reasons", "reasons", reader),
                forewarningMessage, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FlagReasons?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reasons")
        listOfFlagReasonAdapter.toJson(writer, value.reasons)
        writer.name("forewarning_message")
        nullableStringAdapter.toJson(writer, value.forewarningMessage)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 = 21 + 11 + 1.
        return StringBuilder(33).apply {
            append("GeneratedJsonAdapter(")
            append("FlagReasons")
            append(')')
        }.toString()
    }
}
