/*
 * Converts BusinessServiceOfferingUpdate to and from a JSON object with the keys id and
 * is_offered, using Moshi's String and Boolean adapters for the values. Reading matches each name
 * against a prebuilt options table, and both fields are required, so a missing or explicitly null
 * one fails the read. Writing always emits both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.io.IOException

class BusinessServiceOfferingUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusinessServiceOfferingUpdate>() {
    /**
     * selectName returns the index into this list, so 0 must stay id and 1 must stay is_offered to
     * match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "is_offered")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isOffered")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BusinessServiceOfferingUpdate {
        var id: String? = null
        var isOffered: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an unknown key returns -1 and is
            // skipped along with its value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> isOffered = booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("isOffered", "is_offered", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object has been read, so an absent key is reported as a
        // missing property rather than as an unexpected null.
        return BusinessServiceOfferingUpdate(id ?: throw Util.missingProperty("id", "id", reader),
            isOffered ?: throw Util.missingProperty("isOffered", "is_offered", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BusinessServiceOfferingUpdate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("is_offered")
        booleanAdapter.toJson(writer, value.isOffered)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BusinessServiceOfferingUpdate)"
}
