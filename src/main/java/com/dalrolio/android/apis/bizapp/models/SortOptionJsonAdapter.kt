/*
 * Parses and writes SortOption as a JSON object with the keys display_text and id. Both properties
 * are required, so there is no mask or defaults constructor: fromJson collects the two strings and
 * fails if either one is null or absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SortOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SortOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("display_text",
      "id")

  /**
   * One non-null String adapter is shared by both properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayText")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SortOption")
      append(')') }

  override fun fromJson(reader: JsonReader): SortOption {
    var displayText: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull as soon as it is read.
        0 -> displayText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayText",
            "display_text", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only detected after the whole object has been read; for example, an object
    // holding only id throws missingProperty for displayText.
    return SortOption(
        displayText = displayText ?: throw Util.missingProperty("displayText", "display_text",
          reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SortOption?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_text")
    stringAdapter.toJson(writer, value.displayText)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
