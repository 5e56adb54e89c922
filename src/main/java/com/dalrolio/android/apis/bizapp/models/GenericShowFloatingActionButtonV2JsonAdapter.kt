/*
 * Converts GenericShowFloatingActionButtonV2 to and from a JSON object whose only key, "button",
 * is required and non-null. The button data is parsed and written by a
 * GenericFloatingActionButtonDataV2 adapter fetched from Moshi when this adapter is constructed.
 * fromJson loops over the object's names, keeps the button, and discards unknown names along with
 * their values; toJson writes the single key back.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class GenericShowFloatingActionButtonV2JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericShowFloatingActionButtonV2>() {
  private val options: JsonReader.Options = JsonReader.Options.of("button")

  private val genericFloatingActionButtonDataV2Adapter:
      JsonAdapter<GenericFloatingActionButtonDataV2> =
      moshi.adapter(GenericFloatingActionButtonDataV2::class.java, emptySet(), "button")

  public override fun fromJson(reader: JsonReader): GenericShowFloatingActionButtonV2 {
    var button: GenericFloatingActionButtonDataV2? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present but null "button" throws here, and the error names both the Kotlin property
          // and the JSON key.
          button = genericFloatingActionButtonDataV2Adapter.fromJson(reader) ?: throw
              Util.unexpectedNull("button", "button", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check for a missing key runs only after endObject, so the whole object has been consumed
    // before the error is raised.
    return GenericShowFloatingActionButtonV2(
        button = button ?: throw Util.missingProperty("button", "button", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GenericShowFloatingActionButtonV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("button")
    genericFloatingActionButtonDataV2Adapter.toJson(writer, value_.button)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("GenericShowFloatingActionButtonV2").append(')') }
}
