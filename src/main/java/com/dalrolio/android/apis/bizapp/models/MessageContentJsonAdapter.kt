/*
 * Reads and writes a MessageContent as a JSON object with two required string keys,
 * discriminator_type and fallback_text. fromJson fills local variables from the keys it recognises
 * and skips all others. It fails on a null value or on a missing key. toJson writes both keys in
 * order through one shared String adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MessageContentJsonAdapter(moshi: Moshi) : JsonAdapter<MessageContent>() {
  /**
   * The order here must match the when branches: index 0 is discriminator_type and index 1 is
   * fallback_text.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("discriminator_type", "fallback_text")

  /**
   * Serves both properties, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "discriminatorType")

  override fun fromJson(reader: JsonReader): MessageContent {
    var discriminatorType: String? = null
    var fallbackText: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once; if the key appears twice, the last value wins.
        0 -> discriminatorType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("discriminatorType", "discriminator_type", reader)

        1 -> fallbackText = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fallbackText", "fallback_text", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so an empty object {} reports discriminatorType as missing
    // first.
    return MessageContent(
        discriminatorType = discriminatorType ?: throw
            Util.missingProperty("discriminatorType", "discriminator_type", reader),
        fallbackText = fallbackText ?: throw Util.missingProperty("fallbackText",
            "fallback_text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessageContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discriminator_type")
    stringAdapter.toJson(writer, value_.discriminatorType)
    writer.name("fallback_text")
    stringAdapter.toJson(writer, value_.fallbackText)
    writer.endObject()
  }

  /**
   * Capacity 36 equals the length of GeneratedJsonAdapter(MessageContent): 21 + 14 + 1 characters.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("MessageContent").append(')')
  }
}
