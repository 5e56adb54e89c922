/*
 * Reads and writes RestaurantsPitchPageLoadResponse as a JSON object with optional "error" string
 * and "success" boolean keys, each handled by a nullable Moshi adapter. fromJson records in a bit
 * mask which keys it saw. When both keys were present it calls the plain constructor. When either
 * is missing it calls a constructor fetched by reflection and cached for reuse. toJson always
 * writes both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RestaurantsPitchPageLoadResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RestaurantsPitchPageLoadResponse>() {
    /**
     * selectName returns an index into this list, 0 for "error" and 1 for "success", or -1 for any
     * other key, so the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error",
        "success")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "error")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    /**
     * Volatile makes a cached constructor visible across threads; concurrent first calls may each
     * look it up, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<RestaurantsPitchPageLoadResponse>? = null

    public override fun fromJson(reader: JsonReader): RestaurantsPitchPageLoadResponse {
        var error: String? = null
        var success: Boolean? = null
        // Each optional value that was read clears its bit; set bits fall back to defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits gives 0xfffffffc; if only "success" was sent, the mask stays
        // 0xfffffffe and the else branch runs.
        if (mask0 == 0xfffffffc.toInt()) {
            return RestaurantsPitchPageLoadResponse(
                error = error,
                success = success
            )
        } else {
            // Missing values go through the synthetic constructor that applies the defaults
            val localConstructor: Constructor<RestaurantsPitchPageLoadResponse> =
                this.constructorRef ?: RestaurantsPitchPageLoadResponse::class.java.getDeclaredConstructor(
                    String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(error, success, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: RestaurantsPitchPageLoadResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    /**
     * Capacity 54 is the exact length: 21 for the prefix, 32 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("RestaurantsPitchPageLoadResponse").append(')') }
}
