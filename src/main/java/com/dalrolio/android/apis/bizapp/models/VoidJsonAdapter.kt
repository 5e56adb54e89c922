/*
 * Reads any JSON object as a Void by discarding all of its members, and writes any non-null Void
 * as an empty object {}.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class VoidJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Void>() {
  /**
   * With no names registered, selectName returns -1 for every member, so the loop below skips each
   * name and its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun fromJson(reader: JsonReader): Void {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    return Void()
  }

  public override fun toJson(writer: JsonWriter, value_: Void?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.endObject()
  }

  /**
   * 26 is the exact length: the 21-character prefix, 4 for Void and 1 for the closing parenthesis.
   */
  public override fun toString(): String =
      buildString(26) {
        append("GeneratedJsonAdapter(")
        append("Void")
        append(')')
      }
}
