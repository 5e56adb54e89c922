/*
 * Converts BlogPostAuthor to and from a JSON object with keys name and photo, passing each value
 * to an adapter fetched once from the Moshi instance. Reading collects both values, skips unknown
 * keys, and throws if either is null or absent; writing always emits both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BlogPostAuthorJsonAdapter(moshi: Moshi) : JsonAdapter<BlogPostAuthor>() {
    /**
     * Position in this list fixes the case numbers in fromJson: name is 0, photo is 1, and an
     * unmatched key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "photo")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val photoAdapter: JsonAdapter<Photo> = moshi.adapter<Photo>(Photo::class.java, emptySet(), "photo")

    override fun fromJson(reader: JsonReader): BlogPostAuthor {
        var name: String? = null
        var photo: Photo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, while a key missing entirely is caught after
                // endObject; a repeated key keeps its last value.
                0 -> name = (this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader))
                1 -> photo = (this.photoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photo", "photo", reader))
            }
        }
        reader.endObject()
        name = if (name != null) {
            name
        } else {
            throw Util.missingProperty("name", "name", reader)
        }
        photo = if (photo != null) {
            photo
        } else {
            throw Util.missingProperty("photo", "photo", reader)
        }
        return BlogPostAuthor(name, photo)
    }

    override fun toJson(writer: JsonWriter, value: BlogPostAuthor?) {
        if (value != null) {
            writer.beginObject()
            writer.name("name")
            stringAdapter.toJson(writer, value.name)
            writer.name("photo")
            photoAdapter.toJson(writer, value.photo)
            writer.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        // Capacity 36 matches the length of the label exactly.
        return buildString(36) { append("GeneratedJsonAdapter(BlogPostAuthor)") }
    }
}
