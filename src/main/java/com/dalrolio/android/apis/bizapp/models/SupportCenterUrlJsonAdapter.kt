/*
 * Converts SupportCenterUrl to and from a JSON object with the keys "display_text", "label" and
 * "url". A single String adapter, resolved once, reads and writes all three values. fromJson skips
 * keys it does not know. It fails on a null or absent required key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SupportCenterUrlJsonAdapter(moshi: Moshi) : JsonAdapter<SupportCenterUrl>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display_text", "label", "url")

  /**
   * Although built with the name "displayText", this adapter is shared by label and url too, since
   * all three are strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayText")

  /**
   * Each field starts as null so that absence can be detected. For input {"label":"a","url":"b"},
   * the loop fills label and url, and construction then throws missingProperty for display_text.
   */
  override fun fromJson(reader: JsonReader): SupportCenterUrl {
    var displayText: String? = null
    var label: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            displayText = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("displayText", "display_text", reader)

        // A JSON null for "label" throws here and does not fall through to the missing check.
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
            
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
            
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SupportCenterUrl(
        displayText = displayText ?: throw Util.missingProperty("displayText", "display_text",
        reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  /**
   * Writes the three keys in declaration order; serializing null throws, so nullable use needs
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SupportCenterUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_text")
    stringAdapter.toJson(writer, value_.displayText)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length of "GeneratedJsonAdapter(SupportCenterUrl)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter").append('(').append("SupportCenterUrl").append(')') }
}
