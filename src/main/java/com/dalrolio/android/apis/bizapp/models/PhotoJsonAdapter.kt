/*
 * Converts a Photo to and from a JSON object with url_prefix, caption, time_created and
 * url_suffix. fromJson reads each key into a local and records in a bit mask which optional keys
 * appeared. It then calls the Photo constructor directly, or calls a reflective constructor that
 * takes the mask and is cached in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhotoJsonAdapter(moshi: Moshi) : JsonAdapter<Photo>() {
    /**
     * The position of each name fixes the index that selectName returns and the when branches in
     * fromJson match, so reordering this list without those branches would misassign fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url_prefix", "caption", "time_created", "url_suffix")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "urlPrefix")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "caption")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "timeCreated")

    /**
     * Holds the mask-taking constructor after its first reflective lookup, so later partial
     * objects skip getDeclaredConstructor; volatile makes a stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Photo>? = null

    override fun fromJson(reader: JsonReader): Photo {
        var urlPrefix: String? = null

        var caption: String? = null

        var timeCreated: Int? = null

        var urlSuffix: String? = null

        // A cleared bit marks an optional field that was present; set bits fall back to the defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known name, or -1 for an unknown one, which the
            // else branch skips together with its value; a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                // A JSON null for url_prefix throws here at once, while an absent key throws only
                // after endObject.
                0 -> urlPrefix = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("urlPrefix", "url_prefix", reader)

                1 -> {
                    caption = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so a present null is
                    // passed on as null and not replaced by a default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    timeCreated = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    urlSuffix = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is -1 with bits 1, 2 and 3 cleared, and bit 0 is never cleared. An object
        // with only url_prefix and caption leaves 0xfffffffd, so the else branch runs.
        if (mask0 == 0xfffffff1.toInt()) {
            return Photo(
                    urlPrefix = urlPrefix ?: throw Util.missingProperty("urlPrefix", "url_prefix", reader),
                    caption = caption,
                    timeCreated = timeCreated,
                    urlSuffix = urlSuffix
            )
        } else {
            val localConstructor: Constructor<Photo> = this.constructorRef
                    ?: Photo::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    urlPrefix ?: throw Util.missingProperty("urlPrefix", "url_prefix", reader),
                    caption,
                    timeCreated,
                    urlSuffix,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Photo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url_prefix")
        stringAdapter.toJson(writer, value.urlPrefix)

        writer.name("caption")
        nullableStringAdapter.toJson(writer, value.caption)

        writer.name("time_created")
        nullableIntAdapter.toJson(writer, value.timeCreated)

        writer.name("url_suffix")
        nullableStringAdapter.toJson(writer, value.urlSuffix)

        writer.endObject()
    }

    /**
     * 27 is the exact length: 21 for GeneratedJsonAdapter(, 5 for Photo and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(")
                .append("Photo")
                .append(')')
    }
}
