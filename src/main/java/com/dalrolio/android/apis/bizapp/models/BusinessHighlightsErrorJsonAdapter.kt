/*
 * Converts BusinessHighlightsError to and from a JSON object with the keys error_type and message,
 * using one shared nullable string adapter for both. fromJson reads the object once and records in
 * a bit mask which keys it saw. If both keys were present it calls the two-argument constructor
 * directly. Otherwise it uses a cached reflective constructor, so that the absent properties get
 * their default values. toJson writes both keys each time and passes every value, null included,
 * to the string adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [BusinessHighlightsError].
 */
public class BusinessHighlightsErrorJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessHighlightsError>() {

    /**
     * The indexes 0 and 1 here match the when branches in fromJson, so reordering these names
     * would read each value into the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error_type", "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "errorType"
    )

    /**
     * Caches the reflective constructor lookup across calls. Volatile makes a stored reference
     * visible to other threads, and a race can at most repeat the lookup.
     */
    @Volatile

    private var constructorRef: Constructor<BusinessHighlightsError>? = null

    override fun fromJson(reader: JsonReader): BusinessHighlightsError = reader.run {
        beginObject()

        var errorType: String? = null
        var message: String? = null
        // Bit n is cleared once the n-th property has been read
        var mask = -1

        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }

        endObject()

        // 3.inv() is -4, the mask with bits 0 and 1 cleared, so it matches only when both keys
        // were seen. For example, a body with only error_type leaves the mask at -2 and takes the
        // else branch.
        return if (mask == 3.inv()) {
            BusinessHighlightsError(errorType, message)
        } else {
            // Unread properties take their defaults through the synthetic constructor
            val localConstructor = constructorRef
                ?: BusinessHighlightsError::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills its marker parameter.
            localConstructor.newInstance(errorType, message, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: BusinessHighlightsError?
    ): Unit = writer.run {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()

        name("error_type")
        nullableStringAdapter.toJson(writer, value.errorType)
        name("message")
        nullableStringAdapter.toJson(writer, value.message)

        endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BusinessHighlightsError)"
}
