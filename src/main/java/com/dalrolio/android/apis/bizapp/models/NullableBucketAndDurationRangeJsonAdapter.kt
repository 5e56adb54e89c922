/*
 * Maps NullableBucketAndDurationRange to a two-key JSON object, bucket_id and
 * localized_duration_range, using a single String adapter for both values. Reading accepts the
 * names in any order, ignores unknown ones and builds the object only once the closing brace is
 * consumed, while writing always emits bucket_id first, then the duration range.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
public class NullableBucketAndDurationRangeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NullableBucketAndDurationRange>() {
  /**
   * selectName yields 0 or 1 by position in this list and -1 for any other name, and the branches
   * in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bucket_id", "localized_duration_range")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bucketId")

  public override fun toString(): String = "GeneratedJsonAdapter(NullableBucketAndDurationRange)"

  public override fun fromJson(reader: JsonReader): NullableBucketAndDurationRange {
    var bucketId: String? = null
    var localizedDurationRange: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // bucket_id
          bucketId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bucketId", "bucket_id", reader)
        }
        1 -> {
          // localized_duration_range
          localizedDurationRange = stringAdapter.fromJson(reader) ?: throw
              // An explicit JSON null fails here as unexpectedNull, which is distinct from a
              // missing key, which fails later as missingProperty.
              Util.unexpectedNull("localizedDurationRange", "localized_duration_range", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When a key is repeated, the last value read is the one passed to the constructor.
    return NullableBucketAndDurationRange(
        bucketId = bucketId ?: throw Util.missingProperty("bucketId", "bucket_id", reader),
        localizedDurationRange = localizedDurationRange ?: throw
            Util.missingProperty("localizedDurationRange", "localized_duration_range", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NullableBucketAndDurationRange?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bucket_id")
    stringAdapter.toJson(writer, value_.bucketId)
    writer.name("localized_duration_range")
    stringAdapter.toJson(writer, value_.localizedDurationRange)
    writer.endObject()
  }
}
