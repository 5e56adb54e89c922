/*
 * Reads and writes GenericShowFloatingActionButtonV1 as a JSON object with one required key,
 * "button". The nested value goes through a delegate adapter that Moshi supplies once, when this
 * adapter is built. fromJson walks the object's names, stores the decoded button, skips anything
 * else, then builds the model; toJson writes the same one-key object back.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class GenericShowFloatingActionButtonV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericShowFloatingActionButtonV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("button")

  private val genericFloatingActionButtonDataV1Adapter:
      JsonAdapter<GenericFloatingActionButtonDataV1> =
      moshi.adapter(GenericFloatingActionButtonDataV1::class.java, emptySet(), "button")

  public override fun fromJson(reader: JsonReader): GenericShowFloatingActionButtonV1 {
    var button: GenericFloatingActionButtonDataV1? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null here fails at once, while a repeated "button" key simply
          // overwrites the earlier value.
          button = genericFloatingActionButtonDataV1Adapter.fromJson(reader) ?: throw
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
    // If the object had no "button" key, this throws instead of building a model without a button.
    return GenericShowFloatingActionButtonV1(
        button = button ?: throw Util.missingProperty("button", "button", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GenericShowFloatingActionButtonV1?) {
    // Null models are refused here, so a caller that needs null written must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("button")
    genericFloatingActionButtonDataV1Adapter.toJson(writer, value_.button)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("GenericShowFloatingActionButtonV1").append(')') }
}
