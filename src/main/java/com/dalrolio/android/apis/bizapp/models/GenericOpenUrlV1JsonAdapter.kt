/*
 * Converts GenericOpenUrlV1 to and from a JSON object with the single key url. Other keys are
 * skipped on read, and url must be present and non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class GenericOpenUrlV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericOpenUrlV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Capacity 38 is the 22 characters around the name plus 16 for GenericOpenUrlV1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GenericOpenUrlV1").append(')') }

  override fun fromJson(reader: JsonReader): GenericOpenUrlV1 {
    reader.beginObject()
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails here with unexpectedNull, while an absent key is caught below
          // with missingProperty.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
      }
    }
    reader.endObject()
    return GenericOpenUrlV1(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenericOpenUrlV1?) {
    // A null value is refused outright instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
