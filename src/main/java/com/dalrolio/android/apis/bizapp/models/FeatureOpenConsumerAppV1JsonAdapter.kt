/*
 * Reads and writes the single business_id key of FeatureOpenConsumerAppV1 through one String
 * adapter. fromJson ignores unknown keys and throws if business_id is null or absent. toJson
 * writes exactly that one key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class FeatureOpenConsumerAppV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureOpenConsumerAppV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("business_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "businessId")

  override fun fromJson(reader: JsonReader): FeatureOpenConsumerAppV1 {
    var businessId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If business_id is repeated, the last value is kept. An explicit JSON null throws here
        // instead of reaching the missing-property check below.
        0 -> businessId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessId",
            "business_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // businessId is still null here only if the key never appeared, for example with the input {}.
    return FeatureOpenConsumerAppV1(
        businessId = businessId ?: throw Util.missingProperty("businessId", "business_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeatureOpenConsumerAppV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("business_id")
    stringAdapter.toJson(writer, value_.businessId)
    writer.endObject()
  }

  /**
   * The capacity of 46 is 21 characters for "GeneratedJsonAdapter(", 24 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("FeatureOpenConsumerAppV1").append(')')
  }
}
