/*
 * Converts SubHeaderComponent to and from a JSON object with Moshi. fromJson walks the object's
 * keys and hands the "buttons" value to a list adapter built once in the constructor. toJson
 * writes that key back through the same adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubHeaderComponentJsonAdapter(moshi: Moshi) : JsonAdapter<SubHeaderComponent>() {
  /**
   * selectName returns 0 for "buttons" because it is at index 0 here, which the when below depends
   * on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buttons")

  private val listOfTwoTierButtonAdapter: JsonAdapter<List<TwoTierButton>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TwoTierButton::class.java),
      emptySet(), "buttons")

  /**
   * If "buttons" appears twice, the last value wins. An explicit null throws at once; an absent
   * key throws only after the whole object is read.
   */
  override fun fromJson(reader: JsonReader): SubHeaderComponent {
    var buttons: List<TwoTierButton>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            buttons = listOfTwoTierButtonAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("buttons", "buttons", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubHeaderComponent(
        buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader)
    )
  }

  /**
   * Throws instead of writing null, so callers that need null output must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SubHeaderComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buttons")
    listOfTwoTierButtonAdapter.toJson(writer, value_.buttons)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length of "GeneratedJsonAdapter(SubHeaderComponent)".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter").append('(').append("SubHeaderComponent").append(')') }
}
