/*
 * Converts FormattedAddress to and from a JSON object with the required string keys long_form and
 * short_form. Both fields share one String adapter. fromJson accepts the keys in any order,
 * ignores extra keys and throws if either key is absent or null. toJson always writes long_form
 * first.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [FormattedAddress].
 */
public class FormattedAddressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FormattedAddress>() {
  /**
   * Index 0 maps to long_form and index 1 to short_form in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("long_form", "short_form")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "longForm")

  override fun fromJson(reader: JsonReader): FormattedAddress {
    var longForm: String? = null
    var shortForm: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> longForm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longForm",
            "long_form", reader)
        1 -> shortForm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "shortForm", "short_form", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skipName and skipValue run, so the reader moves past the unknown key and its
          // whole value, including any nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FormattedAddress(
        longForm = longForm ?: throw Util.missingProperty("longForm", "long_form", reader),
        shortForm = shortForm ?: throw Util.missingProperty("shortForm", "short_form", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FormattedAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("long_form")
    stringAdapter.toJson(writer, value_.longForm)
    writer.name("short_form")
    stringAdapter.toJson(writer, value_.shortForm)
    writer.endObject()
  }

  /**
   * 38 is the length of the result: 21 for the prefix, 16 for FormattedAddress and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FormattedAddress").append(')')
    }
}
