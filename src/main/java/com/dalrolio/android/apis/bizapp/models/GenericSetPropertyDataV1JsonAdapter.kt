/*
 * Reads and writes GenericSetPropertyDataV1, where property and value are both optional and
 * default to null. fromJson clears one mask bit for each key it sees. After endObject it builds
 * the model directly when both keys appeared, and through the cached synthetic defaults
 * constructor otherwise. toJson writes both names every time.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.dalrolio.android.text.Strings
import java.lang.reflect.Constructor

/**
 * ADAPTER: GenericSetPropertyDataV1
 */
class GenericSetPropertyDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericSetPropertyDataV1>() {
    /**
     * Cached after the first reflective lookup; Volatile makes the cached value visible to other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<GenericSetPropertyDataV1>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("property", "value")

    private val nullableGenericPropertyAdapter: JsonAdapter<GenericProperty?> =
        moshi.adapter(
            GenericProperty::class.java,
            emptySet(),
            "property")

    private val nullableGenericPropertyArgumentAdapter: JsonAdapter<GenericPropertyArgument?> =
        moshi.adapter(
            GenericPropertyArgument::class.java,
            emptySet(),
            "value")

    override fun fromJson(reader: JsonReader): GenericSetPropertyDataV1 {
        // Bit 0 tracks property and bit 1 tracks value; a set bit means the default should be
        // used.
        var mask0 = -1
        var `property`: GenericProperty? = null
        var value: GenericPropertyArgument? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    `property` = nullableGenericPropertyAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0, and a JSON null still counts as supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    value = nullableGenericPropertyArgumentAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1 in the same way.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with both keys present, -1 and 0xfffffffe and 0xfffffffd gives 0xfffffffc,
        // which takes the direct path. With only property present the mask stays 0xfffffffe, so
        // the defaults constructor fills value with null. An empty object leaves the mask at -1.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GenericSetPropertyDataV1(`property` = `property`, value = value)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenericSetPropertyDataV1> = this.constructorRef ?:
                GenericSetPropertyDataV1::class.java.getDeclaredConstructor(
                GenericProperty::class.java, GenericPropertyArgument::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The arguments are the two fields, the mask, and null for the
            // DefaultConstructorMarker slot.
            localConstructor.newInstance(
                `property`, value, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GenericSetPropertyDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("property")
        nullableGenericPropertyAdapter.toJson(writer, value_.`property`)
        writer.name("value")
        nullableGenericPropertyArgumentAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString() = Strings.build(46, "GeneratedJsonAdapter(GenericSetPropertyDataV1)", "StringBuilder(capacity).\u2026builderAction).toString()")
}
