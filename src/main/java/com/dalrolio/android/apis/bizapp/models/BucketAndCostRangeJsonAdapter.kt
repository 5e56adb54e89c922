/*
 * Reads and writes BucketAndCostRange as a JSON object with two required string keys and ignores
 * any other keys. Because neither field has a default, it needs no mask or reflection and always
 * calls the constructor directly.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.dalrolio.android.text.Strings

class BucketAndCostRangeJsonAdapter(moshi: Moshi) : JsonAdapter<BucketAndCostRange>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("bucket_id", "localized_cost_range")

    /**
     * One nullable String adapter reads both keys, so that a JSON null comes back as null and can
     * be reported with the field name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bucketId")

    override fun toString(): String {
        // The capacity 40 equals the character count of the label passed with it.
        return Strings.buildWithCapacity(40, "GeneratedJsonAdapter(BucketAndCostRange)", "StringBuilder(capacity).…builderAction).toString()")
    }

    override fun fromJson(reader: JsonReader): BucketAndCostRange {
        reader.beginObject()
        var bucketId: String? = null
        var localizedCostRange: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails immediately. If the key is repeated, the last non-null
                    // value wins.
                    bucketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketId", "bucket_id", reader)
                }
                1 -> {
                    localizedCostRange = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localizedCostRange", "localized_cost_range", reader)
                }
            }
        }
        reader.endObject()

        // These checks run after endObject, so a missing key is reported only once the whole
        // object has been consumed.
        val safeBucketId = bucketId ?: throw Util.missingProperty("bucketId", "bucket_id", reader)
        val safeLocalizedCostRange = localizedCostRange ?: throw Util.missingProperty("localizedCostRange", "localized_cost_range", reader)

        return BucketAndCostRange(
            bucketId = safeBucketId,
            localizedCostRange = safeLocalizedCostRange
        )
    }

    override fun toJson(writer: JsonWriter, value: BucketAndCostRange?) {
        // Both keys are always written, in the same order that options lists them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bucket_id")
        stringAdapter.toJson(writer, value.bucketId)
        writer.name("localized_cost_range")
        stringAdapter.toJson(writer, value.localizedCostRange)
        writer.endObject()
    }
}
