/*
 * Converts BusinessHighlightGroup to and from a JSON object with optional, nullable id and title
 * keys, both read and written through one shared string adapter. fromJson clears one mask bit for
 * each key it sees. It picks the plain constructor only when both keys appear; otherwise it builds
 * the object through a reflective constructor cached in constructorRef, so the class supplies
 * defaults for whatever is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessHighlightGroupJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessHighlightGroup>() {
    @Volatile
    private var constructorRef: Constructor<BusinessHighlightGroup>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")
    /**
     * A single adapter serves both id and title, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")
    override fun fromJson(reader: JsonReader): BusinessHighlightGroup {
        var id: String? = null
        var title: String? = null
        // One bit is cleared for every property found in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Keys other than id and title are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bit 0 tracks id and bit 1 tracks title, so both seen gives 0xfffffffc. A duplicate key
        // overwrites the earlier value and leaves the mask unchanged.
        if (mask0 == 0xfffffffc.toInt()) {
            return BusinessHighlightGroup(id, title)
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<BusinessHighlightGroup> = this.constructorRef
                    ?: BusinessHighlightGroup::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For {"title":"x"} the mask is 0xfffffffd, so bit 0 makes the constructor use the id
            // default while title keeps x.
            return localConstructor.newInstance(id, title, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BusinessHighlightGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BusinessHighlightGroup)"
}
