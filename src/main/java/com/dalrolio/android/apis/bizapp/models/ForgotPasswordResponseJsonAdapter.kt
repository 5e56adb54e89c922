/*
 * Converts ForgotPasswordResponse to and from a JSON object whose only known key is display_text.
 * fromJson skips any other key and fails if display_text is absent or null, and toJson writes that
 * one key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ForgotPasswordResponse].
 */
public class ForgotPasswordResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForgotPasswordResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("display_text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayText")

  override fun fromJson(reader: JsonReader): ForgotPasswordResponse {
    var displayText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns 0 only for display_text, and a JSON null here throws rather than
        // being stored.
        0 -> displayText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "displayText", "display_text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ForgotPasswordResponse(
        displayText = displayText ?: throw Util.missingProperty("displayText", "display_text",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForgotPasswordResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_text")
    stringAdapter.toJson(writer, value_.displayText)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact length of the result: 21 characters of prefix, 22 of the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ForgotPasswordResponse").append(')')
    }
}
