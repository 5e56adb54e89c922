/*
 * Reads and writes PhotoUserLikes as a JSON object with likes and photo_id. The list goes through
 * an adapter for List of UserLike and the id through a String adapter, both built once in the
 * constructor. Both fields are required, so fromJson tracks no defaults and calls the constructor
 * directly.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PhotoUserLikesJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoUserLikes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("likes", "photo_id")

    /**
     * Built from a parameterized List of UserLike type, so Moshi resolves an adapter for the
     * element type as well as for the list.
     */
    private val listOfUserLikeAdapter: JsonAdapter<List<UserLike>> = moshi.adapter(Types.newParameterizedType(List::class.java, UserLike::class.java), emptySet(), "likes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "photoId")

    override fun fromJson(reader: JsonReader): PhotoUserLikes {
        var likes: List<UserLike>? = null

        var photoId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws unexpectedNull at once, while an absent key
                // throws missingProperty only after the whole object has been read.
                0 -> likes = listOfUserLikeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes", "likes", reader)

                1 -> photoId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoId", "photo_id", reader)

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhotoUserLikes(
                likes = likes ?: throw Util.missingProperty("likes", "likes", reader),
                photoId = photoId ?: throw Util.missingProperty("photoId", "photo_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PhotoUserLikes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("likes")
        listOfUserLikeAdapter.toJson(writer, value.likes)

        writer.name("photo_id")
        stringAdapter.toJson(writer, value.photoId)

        writer.endObject()
    }

    /**
     * 36 is 21 + 14 + 1, the exact length of the built string.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
                .append("PhotoUserLikes")
                .append(')')
    }
}
