/*
 * Converts BusinessHighlightsResponse to and from a JSON object with one optional key, error, and
 * hands the nested object to the BusinessHighlightsError adapter supplied by Moshi. fromJson
 * records in a one-bit mask whether error appeared. If it did, the primary constructor is called
 * directly. If it did not, a cached reflective constructor supplies the default value. toJson
 * always names error and passes the value, null included, to the nested adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [BusinessHighlightsResponse].
 */
public class BusinessHighlightsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BusinessHighlightsResponse>() {

    /**
     * Index 0 is the only recognised name. Any other key makes selectName return -1, and that key
     * is skipped together with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val nullableBusinessHighlightsErrorAdapter: JsonAdapter<BusinessHighlightsError?> =
        moshi.adapter(BusinessHighlightsError::class.java, emptySet(), "error")

    /**
     * Filled on the first fromJson call that lacks the error key. Later calls reuse it instead of
     * repeating the reflective lookup.
     */
    @Volatile

    private var constructorRef: Constructor<BusinessHighlightsResponse>? = null

    override fun fromJson(reader: JsonReader): BusinessHighlightsResponse = reader.run {
        beginObject()

        var error: BusinessHighlightsError? = null
        // Bit 0 is cleared once the property has been read
        var mask = -1

        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    error = nullableBusinessHighlightsErrorAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }

        endObject()

        // 1.inv() is -2. The mask equals it whenever error was read, even when its JSON value was
        // null, so an explicit null reaches the constructor as null.
        return if (mask == 1.inv()) {
            BusinessHighlightsResponse(error)
        } else {
            // An unread property takes its default through the synthetic constructor
            val localConstructor = constructorRef
                ?: BusinessHighlightsResponse::class.java.getDeclaredConstructor(
                    BusinessHighlightsError::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // When this branch runs the mask is still -1, which marks error as unread, so the
            // constructor uses its default instead of the local value.
            localConstructor.newInstance(error, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: BusinessHighlightsResponse?
    ): Unit = writer.run {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()

        name("error")
        nullableBusinessHighlightsErrorAdapter.toJson(writer, value.error)

        endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BusinessHighlightsResponse)"
}
