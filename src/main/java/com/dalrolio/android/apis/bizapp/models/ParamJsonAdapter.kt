/*
 * Converts Param to and from a JSON object with two required string keys, param_name and
 * param_value, both read and written through one String adapter. Unknown keys are skipped. A key
 * that is null or missing raises an error rather than producing a Param.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
public class ParamJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Param>() {
  /**
   * Index 0 is param_name and index 1 is param_value, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("param_name", "param_value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "paramName")

  /**
   * 27 = 21 for the prefix + 5 for "Param" + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Param").append(')') } 

  public override fun fromJson(reader: JsonReader): Param {
    var paramName: String? = null
    var paramValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null value fails immediately, while an absent key fails at construction below.
          paramName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paramName",
              "param_name", reader)
        }
        1 -> {
          paramValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paramValue",
              "param_value", reader)
        }
      }
    }
    reader.endObject()
    // If both keys are missing, param_name is reported, because it is checked first.
    return Param(
        paramName = paramName ?: throw Util.missingProperty("paramName", "param_name", reader),
        paramValue = paramValue ?: throw Util.missingProperty("paramValue", "param_value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Param?): Unit {
    // A null value is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("param_name")
    stringAdapter.toJson(writer, value_.paramName)
    writer.name("param_value")
    stringAdapter.toJson(writer, value_.paramValue)
    writer.endObject()
  }
}
