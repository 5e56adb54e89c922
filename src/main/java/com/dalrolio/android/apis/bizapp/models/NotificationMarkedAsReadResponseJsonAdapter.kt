/*
 * Converts between JSON objects and NotificationMarkedAsReadResponse, whose only property,
 * success, is an optional nullable Boolean. fromJson uses a one-bit mask to record whether the
 * success key appeared. It then either calls the constructor directly or calls the
 * default-argument constructor through reflection, caching that constructor in constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [NotificationMarkedAsReadResponse].
 */
public class NotificationMarkedAsReadResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationMarkedAsReadResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("success")

    /**
     * This adapter is bound to the boxed Boolean type, so a JSON null is accepted and yields null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "success")

    @Volatile
    private var constructorRef: Constructor<NotificationMarkedAsReadResponse>? = null

    override fun toString(): String {
        return buildString(54) { append("GeneratedJsonAdapter(NotificationMarkedAsReadResponse)") }
    }

    override fun fromJson(reader: JsonReader): NotificationMarkedAsReadResponse {
        reader.beginObject()

        var success: Boolean? = null
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 ->  {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->  {
                    success = nullableBooleanAdapter.fromJson(reader)
                    // Bit 0 is the position of success, and it is cleared even for a null value,
                    // so an explicit null overrides the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }

        reader.endObject()

        // A cleared bit means "success" was present; otherwise the default-argument constructor supplies it.
        return if (mask0 == 0xfffffffe.toInt()) {
            // Example: {"success":true} leaves mask0 at 0xfffffffe and takes this path, while {}
            // keeps -1 and takes the reflective path below.
            NotificationMarkedAsReadResponse(success =
                    success)
        } else {
            // The parameter types are the Boolean, the Int mask and the marker type, which is the
            // shape of the synthetic default-argument constructor.
            val localConstructor = this.constructorRef ?: NotificationMarkedAsReadResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            localConstructor.newInstance(
		success, mask0, null)
        }
    }

    /**
     * success is always named in the output; a null value becomes a JSON null only if the writer
     * serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationMarkedAsReadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
