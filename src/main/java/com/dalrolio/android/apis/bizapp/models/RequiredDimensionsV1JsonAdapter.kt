/*
 * Converts RequiredDimensionsV1 to and from a JSON object whose keys "height" and "width" are both
 * required integers. fromJson reads the keys in any order into local nullable holders and rejects
 * an explicit null at once. Only after the closing brace does it check that both keys were seen.
 * toJson writes both keys back in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class RequiredDimensionsV1JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RequiredDimensionsV1>() {
  /**
   * selectName returns an index into this list, so 0 must stay height and 1 width to match the
   * when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "width")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "height")

  public override fun fromJson(reader: JsonReader): RequiredDimensionsV1 {
    var height: Int? = null
    var width: Int? = null
    reader.beginObject()
    // A key repeated in the input overwrites the earlier value, so the last one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          height = intAdapter.fromJson(reader)
          if (height == null) {
            throw Util.unexpectedNull("height", "height", reader)
          }
        }
        1 -> {
          width = intAdapter.fromJson(reader)
          if (width == null) {
            throw Util.unexpectedNull("width", "width", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence can only be detected here: {"height": 3} reaches this point with width still null
    // and fails as a missing property.
    return RequiredDimensionsV1(
        height = height ?: throw Util.missingProperty("height", "height", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RequiredDimensionsV1?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RequiredDimensionsV1").append(')')
    }
}
