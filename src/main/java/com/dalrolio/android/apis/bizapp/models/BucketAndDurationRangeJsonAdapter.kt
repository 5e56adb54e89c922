/*
 * Reads and writes BucketAndDurationRange as a JSON object with two required string keys and skips
 * unknown ones. Because neither field has a default, it builds the object through the primary
 * constructor with no mask or reflection.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.dalrolio.android.text.Strings

class BucketAndDurationRangeJsonAdapter(moshi: Moshi) : JsonAdapter<BucketAndDurationRange>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("bucket_id", "localized_duration_range")

    /**
     * A single nullable String adapter decodes both keys. A JSON null is caught right after the
     * read and reported with both the property name and the JSON name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bucketId")

    override fun toString(): String {
        // The capacity 44 equals the character count of the label passed with it.
        return Strings.buildWithCapacity(44, "GeneratedJsonAdapter(BucketAndDurationRange)", "StringBuilder(capacity).…builderAction).toString()")
    }

    override fun fromJson(reader: JsonReader): BucketAndDurationRange {
        reader.beginObject()
        var bucketId: String? = null
        var localizedDurationRange: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws unexpectedNull at this key. A duplicate key overwrites
                    // the earlier value.
                    bucketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketId", "bucket_id", reader)
                }
                1 -> {
                    localizedDurationRange = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localizedDurationRange", "localized_duration_range", reader)
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its variable null, and that is reported as
        // missingProperty after the object ends.
        val safeBucketId = bucketId ?: throw Util.missingProperty("bucketId", "bucket_id", reader)
        val safeLocalizedDurationRange = localizedDurationRange ?: throw Util.missingProperty("localizedDurationRange", "localized_duration_range", reader)

        return BucketAndDurationRange(
            bucketId = safeBucketId,
            localizedDurationRange = safeLocalizedDurationRange
        )
    }

    override fun toJson(writer: JsonWriter, value: BucketAndDurationRange?) {
        // Passing null throws. Wrapping the adapter with nullSafe() is the way to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bucket_id")
        stringAdapter.toJson(writer, value.bucketId)
        writer.name("localized_duration_range")
        stringAdapter.toJson(writer, value.localizedDurationRange)
        writer.endObject()
    }
}
