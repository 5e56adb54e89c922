/*
 * Reads and writes AttributeGroup as a JSON object with the required string keys alias and
 * display_name, sharing one String adapter for both. fromJson loops over the keys, rejects
 * explicit nulls as it meets them, and reports missing keys only after endObject. toJson writes
 * both keys in a fixed order and throws on a null value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AttributeGroupJsonAdapter(moshi: Moshi) : JsonAdapter<AttributeGroup>() {
  /**
   * Index 0 is alias and index 1 is display_name, and these must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alias", "display_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "alias")

  public override fun fromJson(reader: JsonReader): AttributeGroup {
    var alias: String? = null
    var displayName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          alias = stringAdapter.fromJson(reader)
          if (alias == null) {
            throw Util.unexpectedNull("alias", "alias", reader)
          }
        }
        1 -> {
          displayName = stringAdapter.fromJson(reader)
          if (displayName == null) {
            throw Util.unexpectedNull("displayName", "display_name", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (alias == null) {
      throw Util.missingProperty("alias", "alias", reader)
    }
    if (displayName == null) {
      throw Util.missingProperty("displayName", "display_name", reader)
    }
    return AttributeGroup(
      alias = alias, 
      displayName = displayName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AttributeGroup?) {
    // A null value is rejected instead of being written as JSON null; wrapping the adapter with
    // Moshi's nullSafe() is how callers allow nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alias")
    stringAdapter.toJson(writer, value_.alias)
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AttributeGroup").append(')')  }
}
