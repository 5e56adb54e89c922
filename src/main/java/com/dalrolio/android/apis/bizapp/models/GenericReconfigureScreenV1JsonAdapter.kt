/*
 * Converts GenericReconfigureScreenV1 to and from a JSON object whose only recognised key is
 * configuration_id. fromJson skips unknown keys, keeps the last value of a repeated key, and
 * throws a JsonDataException if the key is absent or null. toJson writes that one key and refuses
 * a null value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class GenericReconfigureScreenV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<GenericReconfigureScreenV1>() {
    /**
     * Index 0 selects configuration_id, and any other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configuration_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "configurationId")

    public override fun fromJson(reader: JsonReader): GenericReconfigureScreenV1 {
        var configurationId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here with unexpectedNull. This error is separate from the
                // missingProperty error raised after the loop when the key never appears.
                0 -> configurationId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("configurationId", "configuration_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenericReconfigureScreenV1(
                configurationId = configurationId ?: throw Util.missingProperty("configurationId",
                    "configuration_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: GenericReconfigureScreenV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("configuration_id")
        stringAdapter.toJson(writer, value.configurationId)
        writer.endObject()
    }

    /**
     * 48 = 21 for the prefix + 26 for the class name + 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("GenericReconfigureScreenV1").append(')')
    }
}
