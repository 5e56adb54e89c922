/*
 * Reads and writes the one-field message model with Moshi. fromJson walks the object and records
 * in a bit mask whether the message key appeared. It then builds the model either directly or
 * through the Kotlin default-argument constructor, so an absent key keeps the declared default.
 * toJson writes the object back with its single key. The constructor found by reflection is cached
 * in a field that every call shares.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER: PostResendConfirmationEmailV1Response
 */
public class PostResendConfirmationEmailV1ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostResendConfirmationEmailV1Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    /**
     * Holds the reflectively found constructor after the first default-path call. Volatile makes
     * the stored value visible to other threads; concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<PostResendConfirmationEmailV1Response>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PostResendConfirmationEmailV1Response)"

    override fun fromJson(reader: JsonReader): PostResendConfirmationEmailV1Response {
        var message: String? = null
        // Every bit set means every defaultable parameter still takes its default. A bit is
        // cleared once its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    message = this.nullableStringAdapter.fromJson(reader)
                    // Clears bit 0, the position of the message parameter, even when the JSON
                    // value is null, so an explicit null counts as supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Names not in options make selectName return -1. They are skipped along with
                    // their values, so extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"message":"x"} leaves 0xfffffffe and uses the plain constructor. {} leaves -1
        // and takes the reflective default path.
        if (mask0 == 0xfffffffe.toInt()) {
            return PostResendConfirmationEmailV1Response(
                message
            )
        } else {
            // The synthetic constructor takes the parameters, then the mask, then a marker. Each
            // set mask bit tells it to substitute that parameter's default.
            val localConstructor: Constructor<PostResendConfirmationEmailV1Response> =
                this.constructorRef ?: PostResendConfirmationEmailV1Response::class.java.getDeclaredConstructor(java.lang.String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            val `instance` =
                localConstructor.newInstance(message, mask0, null)
            return `instance`
        }
    }

    override fun toJson(writer: JsonWriter, value: PostResendConfirmationEmailV1Response?) {
        if (value == null) {
            // Null values are refused rather than written; callers that need null support must
            // wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
