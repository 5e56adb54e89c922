/*
 * Converts GenericOpenClientSideModalV1 to and from a JSON object with the single key modal_name.
 * Other keys are skipped on read, and modal_name must be present and non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class GenericOpenClientSideModalV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericOpenClientSideModalV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("modal_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "modalName")

  /**
   * Capacity 50 is the 22 characters around the name plus the 28-character type name.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GenericOpenClientSideModalV1").append(')') }

  override fun fromJson(reader: JsonReader): GenericOpenClientSideModalV1 {
    reader.beginObject()
    var modalName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null fails here at once, and a repeated key overwrites the earlier value.
          modalName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "modalName", "modal_name", reader)
        }
      }
    }
    reader.endObject()
    // A missing modal_name fails here, after endObject has consumed the whole object.
    return GenericOpenClientSideModalV1(
        modalName = modalName ?: throw Util.missingProperty("modalName", "modal_name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenericOpenClientSideModalV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("modal_name")
    stringAdapter.toJson(writer, value_.modalName)
    writer.endObject()
  }
}
