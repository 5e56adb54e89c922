/*
 * Converts Restriction to and from a JSON object whose three keys must all be present and
 * non-null. fromJson reads keys in any order into nullable locals and skips unknown keys. It
 * checks that every key was present only after the object ends. toJson writes all three keys in a
 * fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * Generated adapter for the [Restriction] class.
 */
public class RestrictionJsonAdapter(moshi: Moshi) : JsonAdapter<Restriction>() {
  /**
   * selectName returns indexes in this order, and each index selects the branch of the same number
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("relation", "type", "value")

  /**
   * One string adapter serves both relation and type.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "relation")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "value")

  public override fun fromJson(reader: JsonReader): Restriction {
    var relation: String? = null
    var type: String? = null
    var value_: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails at once, while an absent key fails only after the whole
          // object is read. A repeated key overwrites the earlier value.
          relation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relation",
              "relation", reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        2 -> {
          value_ = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
              "value", reader)
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so its missingProperty error is thrown
    // here. The checks run in parameter order, so relation is reported first.
    return Restriction(
      relation = relation ?: throw Util.missingProperty("relation", "relation", reader),
      type = type ?: throw Util.missingProperty("type", "type", reader),
      value = value_ ?: throw Util.missingProperty("value__", "value", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Restriction?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("relation")
    stringAdapter.toJson(writer, value_.relation)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    bigDecimalAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Restriction").append(')')
  }
}
