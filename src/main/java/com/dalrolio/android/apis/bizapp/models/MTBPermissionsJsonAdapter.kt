/*
 * Reads and writes MTBPermissions JSON with Moshi. fromJson requires can_respond, treats
 * explanation as optional and skips any other key, while toJson always writes both keys. A one-bit
 * mask records whether explanation appeared, and that bit decides between the data class
 * constructor and a cached reflective defaults constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * {
 *     "can_respond": true/false
 *     "explanation": "full explanation message true"/null
 * }
 * ```
 */

class MTBPermissionsJsonAdapter(moshi: Moshi) : JsonAdapter<MTBPermissions>() {

    /**
     * Index 0 is can_respond and index 1 is explanation, matching the branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("can_respond", "explanation")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(
                    Boolean::class.javaPrimitiveType, emptySet(), "canRespond")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(
                    String::class.java, emptySet(), "explanation")


    /**
     * Cached synthetic constructor, filled in on the first object without an explanation key.
     */
    @Volatile
    private var constructorRef: Constructor<MTBPermissions>? = null

    override fun toString(): String =
            buildString(36) { append("GeneratedJsonAdapter(").append("MTBPermissions").append(')') }


    override fun fromJson(reader: JsonReader): MTBPermissions {
        var canRespond: Boolean? = null
        var explanation: String? = null

        // Bit 1 stands for explanation, the second constructor parameter; a set bit asks the
        // defaults constructor for that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    canRespond = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "canRespond", "can_respond", reader)
                }
                1 -> {
                    explanation = nullableStringAdapter.fromJson(reader)
                    // Cleared even for an explicit null, so {"explanation": null} takes the direct
                    // path with a null value.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"can_respond": true, "explanation": "x"} leaves mask0 at 0xFFFFFFFD and is
        // built directly.
        if (mask0 == 0xFFFFFFFD.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return MTBPermissions(
                    canRespond = canRespond ?: throw Util.missingProperty("canRespond",
                            "can_respond", reader),
                    explanation = explanation)
        } else {
            // Example: {"can_respond": false} leaves mask0 at -1, so bit 1 is set and the
            // constructor fills explanation with its declared default of null.
            val localConstructor: Constructor<MTBPermissions> = this.constructorRef
                    ?: MTBPermissions::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(canRespond
                    ?: throw Util.missingProperty("canRespond", "can_respond", reader),
                    explanation,
                    mask0,
                    null)
        }
    }

    /**
     * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe handles
     * nullable values.
     */
    override fun toJson(writer: JsonWriter, value: MTBPermissions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("can_respond")
        booleanAdapter.toJson(writer, value.canRespond)

        writer.name("explanation")
        nullableStringAdapter.toJson(writer, value.explanation)

        writer.endObject()
    }
}
