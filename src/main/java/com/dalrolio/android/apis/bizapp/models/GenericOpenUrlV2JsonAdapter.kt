/*
 * Converts GenericOpenUrlV2 to and from a JSON object with the keys should_clear_stack and url.
 * fromJson accepts them in any order, skips unknown keys, and fails if either key is null or
 * absent. toJson always writes should_clear_stack first, then url.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class GenericOpenUrlV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericOpenUrlV2>() {
  /**
   * Index 0 maps to should_clear_stack and index 1 to url in the fromJson branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("should_clear_stack", "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "shouldClearStack")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GenericOpenUrlV2").append(')') }

  override fun fromJson(reader: JsonReader): GenericOpenUrlV2 {
    reader.beginObject()
    // Boxed and initialised to null so that an absent flag can be told apart from false.
    var shouldClearStack: Boolean? = null
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          shouldClearStack = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "shouldClearStack", "should_clear_stack", reader)
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
      }
    }
    reader.endObject()
    // A present false is accepted, because only null triggers missingProperty. For example,
    // should_clear_stack false with a url builds normally.
    return GenericOpenUrlV2(
        shouldClearStack = shouldClearStack ?: throw Util.missingProperty("shouldClearStack", "should_clear_stack", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenericOpenUrlV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("should_clear_stack")
    booleanAdapter.toJson(writer, value_.shouldClearStack)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
