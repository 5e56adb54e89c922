/*
 * Converts CreateUploadUrlBody to and from a JSON object with a single mime_type string. Reading
 * loops over the object's names, keeps the last non-null value seen for mime_type, and skips every
 * other name along with its value. After the object closes, it throws if that key never appeared.
 * Writing always emits exactly that one key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class CreateUploadUrlBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateUploadUrlBody>() {
    /**
     * selectName returns index 0 for mime_type and -1 for any name not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mime_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "mimeType")

    public override fun fromJson(reader: JsonReader): CreateUploadUrlBody {
        var mimeType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mimeType = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, separately from the case where the key is
                    // absent.
                    if (mimeType == null) throw Util.unexpectedNull("mimeType", "mime_type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves mimeType null, which ends in a missing-property error.
        return CreateUploadUrlBody(
                mimeType = mimeType ?: throw Util.missingProperty("mimeType", "mime_type", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: CreateUploadUrlBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mime_type")
        stringAdapter.toJson(writer, value.mimeType)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("CreateUploadUrlBody")
        append(')')
    }
}
