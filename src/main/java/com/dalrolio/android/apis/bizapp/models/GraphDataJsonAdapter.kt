/*
 * Converts GraphData to and from a JSON object holding a required string label and a required
 * decimal value. Values are collected into locals while the keys are read, unknown keys are
 * skipped, and the model is built only after the object ends.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class GraphDataJsonAdapter(moshi: Moshi) : JsonAdapter<GraphData>() {
  /**
   * Index 0 is label and index 1 is value, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader): GraphData? {
    var label: String? = null
    var value_: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
        // A JSON null for value is rejected; the error reports the property as value__ and the
        // JSON key as value.
        1 -> value_ = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after the whole object has been read.
    return GraphData(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GraphData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("value")
    bigDecimalAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * 31 matches the exact length: 21 prefix characters, 9 for GraphData and 1 for the parenthesis.
   */
  override fun toString(): String =
      buildString(31) { append("GeneratedJsonAdapter(").append("GraphData").append(')') }
}
