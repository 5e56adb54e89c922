/*
 * Reads and writes BusinessSpecialtiesData as a JSON object holding a single specialties string.
 * Reading skips every other key and fails if specialties is absent or null. If the key is
 * repeated, the last value is kept. Writing emits only that one key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.io.IOException

class BusinessSpecialtiesDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusinessSpecialtiesData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("specialties")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "specialties")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BusinessSpecialtiesData {
        var specialties: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here fails at once with unexpectedNull, while an absent
                // key fails after the loop with missingProperty.
                0 -> specialties = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("specialties", "specialties", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BusinessSpecialtiesData(specialties ?: throw Util.missingProperty("specialties",
            "specialties", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BusinessSpecialtiesData?) {
        // Null input is rejected rather than written as JSON null; wrap this adapter with nullSafe
        // to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("specialties")
        stringAdapter.toJson(writer, value.specialties)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BusinessSpecialtiesData)"
}
