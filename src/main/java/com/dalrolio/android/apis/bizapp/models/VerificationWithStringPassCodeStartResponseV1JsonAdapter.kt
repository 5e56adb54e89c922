/*
 * Converts the verification start response between JSON and its Kotlin model by streaming tokens
 * through a Moshi reader and writer. fromJson walks the object once, matching each key against a
 * fixed option list, and builds the model only after the closing brace. toJson writes the two
 * fields back in a fixed order. Both fields are required strings, so one non-null string adapter
 * serves both of them in both directions.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class VerificationWithStringPassCodeStartResponseV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificationWithStringPassCodeStartResponseV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("session_id", "passcode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  public override fun fromJson(reader: JsonReader): VerificationWithStringPassCodeStartResponseV1 {
    var sessionId: String? = null
    var passcode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails at once here. An absent key is caught only after
        // the loop, when the local is still null.
        0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "session_id", reader)
        1 -> passcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passcode",
            "passcode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerificationWithStringPassCodeStartResponseV1(
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
        passcode = passcode ?: throw Util.missingProperty("passcode", "passcode", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: VerificationWithStringPassCodeStartResponseV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session_id")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("passcode")
    stringAdapter.toJson(writer, value_.passcode)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(67) { /* ktlint-disable max-line-length */
          // Capacity 67 is the exact length: 21 for the prefix, 45 for the class name and 1 for
          // the parenthesis.
          append("GeneratedJsonAdapter(").append("VerificationWithStringPassCodeStartResponseV1")
          .append(')') /* ktlint-enable max-line-length */
      }
}
