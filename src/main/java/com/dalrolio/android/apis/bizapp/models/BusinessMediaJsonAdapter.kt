/*
 * Converts BusinessMedia to and from JSON with Moshi. fromJson reads media_id as a string and
 * media_type through the enum adapter Moshi gives for MediaTypeEnum, in either key order, skipping
 * unknown keys. Both keys must be present and non-null, or an exception names the missing or null
 * property. toJson writes media_id, then media_type.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BusinessMediaJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessMedia>() {
    /**
     * This order fixes the indices used in fromJson: 0 for media_id and 1 for media_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("media_id", "media_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "mediaId")

    private val mediaTypeEnumAdapter: JsonAdapter<BusinessMedia.MediaTypeEnum> =
            moshi.adapter<BusinessMedia.MediaTypeEnum>(BusinessMedia.MediaTypeEnum::class.java,
      emptySet(), "mediaType")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("BusinessMedia").append(')')
        }

    override fun fromJson(reader: JsonReader): BusinessMedia {
        var mediaId: String? = null
        var mediaType: BusinessMedia.MediaTypeEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mediaId = stringAdapter.fromJson(reader)
                    if (mediaId == null) {
                        throw Util.unexpectedNull("mediaId", "media_id", reader)
                    }
                }
                1 -> {
                    // The enum adapter maps the JSON text through the @Json names photo and video;
                    // any other text throws inside this call, before the null check.
                    mediaType = mediaTypeEnumAdapter.fromJson(reader)
                    if (mediaType == null) {
                        throw Util.unexpectedNull("mediaType", "media_type", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached after the object closes, so a key never sent is reported as missing rather than
        // null.
        if (mediaId == null) {
            throw Util.missingProperty("mediaId", "media_id", reader)
        }
        if (mediaType == null) {
            throw Util.missingProperty("mediaType", "media_type", reader)
        }
        return BusinessMedia(mediaId, mediaType)
    }

    /**
     * Throws on a null media item rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BusinessMedia?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("media_id")
        stringAdapter.toJson(writer, value.mediaId)
        writer.name("media_type")
        mediaTypeEnumAdapter.toJson(writer, value.mediaType)
        writer.endObject()
    }
}
