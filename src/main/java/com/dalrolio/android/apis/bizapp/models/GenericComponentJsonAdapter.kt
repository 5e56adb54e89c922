/*
 * Converts GenericComponent to and from a two-key JSON object. Both properties are required, so
 * there is no mask or cached constructor. fromJson throws unexpectedNull for a JSON null and
 * missingProperty for an absent key, then calls the constructor directly.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class GenericComponentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericComponent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  /**
   * One non-null String adapter serves both id and type, since they share a type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): GenericComponent? {
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A repeated id key overwrites the earlier value, so the last one wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        else -> Unit
      }
    }
    reader.endObject()
    return GenericComponent(id ?: throw Util.missingProperty("id", "id", reader), type ?:
        throw Util.missingProperty("type", "type", reader))
  }

  public override fun toJson(writer: JsonWriter, value: GenericComponent?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * Capacity 38 is 21 prefix characters, 16 for the class name and one parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GenericComponent").append(')') }
}
