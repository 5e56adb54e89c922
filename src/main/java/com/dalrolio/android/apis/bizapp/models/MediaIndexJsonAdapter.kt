/*
 * Moshi adapter for MediaIndex, which needs both an index and a media_type. fromJson skips unknown
 * keys and throws on an explicit null or an absent key. The enum value goes through Moshi's enum
 * adapter, so media_type must be one of the @Json names. toJson writes index and then media_type.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MediaIndexJsonAdapter(moshi: Moshi) : JsonAdapter<MediaIndex>() {

    /**
     * Capacity 32 is the exact length: 21 characters for "GeneratedJsonAdapter(", 10 for
     * MediaIndex and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("MediaIndex").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("index", "media_type")

    /**
     * The primitive Int class is used because index is non-nullable in MediaIndex.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "index")

    private val mediaTypeEnumAdapter: JsonAdapter<MediaIndex.MediaTypeEnum> =
            moshi.adapter(MediaIndex.MediaTypeEnum::class.java, emptySet(), "mediaType")

    public override fun fromJson(reader: JsonReader): MediaIndex {
        var index: Int? = null
        var mediaType: MediaIndex.MediaTypeEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated index key overwrites the earlier value, so the last one in the object
                // is kept.
                0 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
                        reader)
                1 -> {
                    mediaType = mediaTypeEnumAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("mediaType", "media_type", reader)
                }
            }
        }
        reader.endObject()
        // Both properties are checked after endObject; an object missing both reports index first.
        return MediaIndex(
            index = index ?: throw Util.missingProperty("index", "index", reader),
            mediaType = mediaType ?: throw Util.missingProperty("mediaType", "media_type", reader))
    }

    public override fun toJson(writer: JsonWriter, value: MediaIndex?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("index")
        intAdapter.toJson(writer, value.index)
        writer.name("media_type")
        mediaTypeEnumAdapter.toJson(writer, value.mediaType)
        writer.endObject()
    }
}
