/*
 * Converts NullableBucketAndCostRange to and from a JSON object with the string keys bucket_id and
 * localized_cost_range, both read and written through one shared String adapter. fromJson gathers
 * each value into a nullable local while scanning names, then checks both after endObject, while
 * toJson writes the keys in a fixed order and rejects a null value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
public class NullableBucketAndCostRangeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NullableBucketAndCostRange>() {
  /**
   * Each name's position in this list is the index selectName returns, 0 for bucket_id and 1 for
   * localized_cost_range, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bucket_id", "localized_cost_range")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bucketId")

  public override fun toString(): String = "GeneratedJsonAdapter(NullableBucketAndCostRange)"

  public override fun fromJson(reader: JsonReader): NullableBucketAndCostRange {
    var bucketId: String? = null
    var localizedCostRange: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // bucket_id
          bucketId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bucketId", "bucket_id", reader)
        }
        1 -> {
          // localized_cost_range
          localizedCostRange = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("localizedCostRange", "localized_cost_range", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned, so an unknown key
          // holding a nested object is consumed whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key is absent, missingProperty throws; for example {"bucket_id":"b1"} fails on
    // localized_cost_range.
    return NullableBucketAndCostRange(
        bucketId = bucketId ?: throw Util.missingProperty("bucketId", "bucket_id", reader),
        localizedCostRange = localizedCostRange ?: throw
            Util.missingProperty("localizedCostRange", "localized_cost_range", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NullableBucketAndCostRange?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bucket_id")
    stringAdapter.toJson(writer, value_.bucketId)
    writer.name("localized_cost_range")
    stringAdapter.toJson(writer, value_.localizedCostRange)
    writer.endObject()
  }
}
