/*
 * Converts LogoPhoto objects to and from JSON objects through Moshi, using five keys: created, id,
 * photo_type, url_prefix and url_suffix. Reading walks the object once and sends each key, by its
 * index in the options table, to a delegate adapter. Results are held in local nullables, and the
 * object is built only after the loop so that absent keys can be reported. Writing emits every key
 * in the same fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class LogoPhotoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogoPhoto>() {
    /**
     * The key order here sets the indexes matched in fromJson: created is 0 and url_suffix is 4.
     * Adding or reordering a key means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("created", "id", "photo_type", "url_prefix", "url_suffix")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "created")

    /**
     * One String adapter serves id, url_prefix and url_suffix, since all three are non-null
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val logoPhotoPhotoTypeAdapter: JsonAdapter<LogoPhotoPhotoType> =
        moshi.adapter(LogoPhotoPhotoType::class.java, emptySet(), "photoType")

    override fun fromJson(reader: JsonReader): LogoPhoto {
        var created: Int? = null
        var id: String? = null
        var photoType: LogoPhotoPhotoType? = null
        var urlPrefix: String? = null
        var urlSuffix: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key outside the options table is dropped together with its value, so
                    // unknown fields never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here, and the error names both the Kotlin
                    // property and the JSON key, such as photoType and photo_type. A duplicate key
                    // simply overwrites the earlier value.
                    created = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
                        "created", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    photoType = logoPhotoPhotoTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "photoType", "photo_type", reader)
                }
                3 -> {
                    urlPrefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlPrefix",
                        "url_prefix", reader)
                }
                4 -> {
                    urlSuffix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlSuffix",
                        "url_suffix", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so the first absent field in
        // declaration order throws missingProperty. For example, an object carrying only created
        // and id fails on photoType.
        return LogoPhoto(
            created = created ?: throw Util.missingProperty("created", "created", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            photoType = photoType ?: throw Util.missingProperty("photoType", "photo_type", reader),
            urlPrefix = urlPrefix ?: throw Util.missingProperty("urlPrefix", "url_prefix", reader),
            urlSuffix = urlSuffix ?: throw Util.missingProperty("urlSuffix", "url_suffix", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogoPhoto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("created")
        intAdapter.toJson(writer, value_.created)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("photo_type")
        logoPhotoPhotoTypeAdapter.toJson(writer, value_.photoType)
        writer.name("url_prefix")
        stringAdapter.toJson(writer, value_.urlPrefix)
        writer.name("url_suffix")
        stringAdapter.toJson(writer, value_.urlSuffix)
        writer.endObject()
    }

    /**
     * The capacity of 31 is exactly the length of the result, GeneratedJsonAdapter(LogoPhoto).
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("LogoPhoto")
        append(')')
    }
}
