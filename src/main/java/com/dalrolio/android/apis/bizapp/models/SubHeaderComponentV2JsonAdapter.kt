/*
 * Reads and writes SubHeaderComponentV2 as a JSON object with one key, "buttons", using Moshi. The
 * element type is TwoTierButtonV2 rather than TwoTierButton. The list adapter is resolved once
 * from the given Moshi instance and is shared by both directions.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubHeaderComponentV2JsonAdapter(moshi: Moshi) : JsonAdapter<SubHeaderComponentV2>() {
  /**
   * The position of "buttons" in this table fixes the index 0 that fromJson matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buttons")

  private val listOfTwoTierButtonV2Adapter: JsonAdapter<List<TwoTierButtonV2>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TwoTierButtonV2::class.java),
      emptySet(), "buttons")

  /**
   * Unknown keys are skipped with their values, so extra fields in the payload do no harm. Null
   * "buttons" raises unexpectedNull, and a missing one raises missingProperty.
   */
  override fun fromJson(reader: JsonReader): SubHeaderComponentV2 {
    var buttons: List<TwoTierButtonV2>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            buttons = listOfTwoTierButtonV2Adapter.fromJson(reader)
                ?: throw Util.unexpectedNull("buttons", "buttons", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubHeaderComponentV2(
        buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader)
    )
  }

  /**
   * A null value is rejected with NullPointerException rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SubHeaderComponentV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buttons")
    listOfTwoTierButtonV2Adapter.toJson(writer, value_.buttons)
    writer.endObject()
  }

  /**
   * Capacity 42 matches the length of "GeneratedJsonAdapter(SubHeaderComponentV2)".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter").append('(').append("SubHeaderComponentV2").append(')') }
}
