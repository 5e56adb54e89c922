/*
 * Converts ProjectPhotoReorderingBody to and from JSON with Moshi. fromJson reads the object's
 * keys, decodes photo_ids through a list-of-strings adapter and skips any other key. It calls the
 * constructor directly, with no mask, because the single property has no default. toJson writes
 * that one key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProjectPhotoReorderingBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectPhotoReorderingBody>() {

    /**
     * Only photo_ids is known, so selectName returns 0 for it and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("photo_ids")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "photoIds"
    )

    override fun fromJson(reader: JsonReader): ProjectPhotoReorderingBody {
        reader.beginObject()
        var photoIds: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    photoIds = listOfStringAdapter.fromJson(reader)
                    // An explicit JSON null for photo_ids fails here, while an empty array passes
                    // and yields an empty list.
                    if (photoIds == null) {
                        throw Util.unexpectedNull("photoIds", "photo_ids", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body with no photo_ids key, such as {}, reaches this check and throws missingProperty.
        if (photoIds == null) {
            throw Util.missingProperty("photoIds", "photo_ids", reader)
        }
        return ProjectPhotoReorderingBody(photoIds)
    }

    override fun toJson(writer: JsonWriter, value: ProjectPhotoReorderingBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("photo_ids")
        listOfStringAdapter.toJson(writer, value.photoIds)
        writer.endObject()
    }

    /**
     * 48 is the exact length of the result: 21 for the prefix, 26 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(48).run {
        append("GeneratedJsonAdapter(")
        append("ProjectPhotoReorderingBody")
        append(')')
        toString()
    }
}
