/*
 * Converts ForcedUpdateMessageV1 to and from a JSON object with the keys message, store_url and
 * title, all of them required non-null strings. fromJson reads the keys in any order into local
 * variables and skips unknown keys. It builds the object only after the whole JSON object has been
 * consumed. toJson writes the three keys in a fixed order through one shared String adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ForcedUpdateMessageV1].
 */
public class ForcedUpdateMessageV1JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForcedUpdateMessageV1>() {
  /**
   * Key order here fixes the indexes matched in fromJson: 0 is message, 1 is store_url and 2 is
   * title.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "store_url", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): ForcedUpdateMessageV1 {
    var message: String? = null
    var storeUrl: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, and a repeated key overwrites the earlier value.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        1 -> storeUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeUrl",
            "store_url", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local variable null, which throws a missing-property
    // error here rather than building a partial object.
    return ForcedUpdateMessageV1(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        storeUrl = storeUrl ?: throw Util.missingProperty("storeUrl", "store_url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForcedUpdateMessageV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("store_url")
    stringAdapter.toJson(writer, value_.storeUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ForcedUpdateMessageV1").append(')')
    }
}
