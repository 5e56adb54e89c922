/*
 * Reads and writes MinimalUser as a JSON object with the keys name, photo and user_id. One String
 * adapter serves both string fields, and a Photo adapter is fetched from Moshi when the adapter is
 * built. fromJson keeps each value in a nullable local and builds the object only after the whole
 * JSON object is consumed. Every field is required, so no default mask or reflection is needed.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class MinimalUserJsonAdapter(moshi: Moshi) : JsonAdapter<MinimalUser>() {
    /**
     * selectName returns the position of a matched name in this list, and the when branches in
     * fromJson rely on that order; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "name",
            "photo",
            "user_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val photoAdapter: JsonAdapter<Photo> = moshi.adapter(Photo::class.java, emptySet(),
            "photo")

    override fun toString(): String = "GeneratedJsonAdapter(MinimalUser)"

    override fun fromJson(reader: JsonReader): MinimalUser {
        var name: String? = null
        var photo: Photo? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any of the three keys set to JSON null throws immediately, photo included, because
            // photo is non-null in MinimalUser; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                1 -> {
                    photo = photoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photo",
                            "photo", reader)
                }
                2 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userId", "user_id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested value, so unknown keys of any shape are
                    // passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so construction fails with a
        // missing-property error that names both the Kotlin name and the JSON key, for example
        // userId and user_id.
        return MinimalUser(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                photo = photo ?: throw Util.missingProperty("photo", "photo", reader),
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MinimalUser?) {
        // Null input throws; callers who need null output must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("photo")
        photoAdapter.toJson(writer, value.photo)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
