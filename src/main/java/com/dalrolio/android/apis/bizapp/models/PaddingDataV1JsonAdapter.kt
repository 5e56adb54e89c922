/*
 * Converts PaddingDataV1 to and from a JSON object with the keys bottom, left, right and top.
 * fromJson accepts the keys in any order, skips unknown keys and constructs the object only after
 * endObject. toJson always writes them in bottom, left, right, top order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PaddingDataV1JsonAdapter(
    moshi: Moshi) : JsonAdapter<PaddingDataV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bottom", "left", "right", "top")

  /**
   * One Int adapter serves all four fields because they share a type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "bottom")

  override fun fromJson(reader: JsonReader): PaddingDataV1 {
    var bottom: Int? = null
    var left: Int? = null
    var right: Int? = null
    var top: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index order follows the options list, so reordering one without the other would assign
      // values to the wrong side.
      when (reader.selectName(options)) {
        0 -> bottom = intAdapter.fromJson(reader) ?: throw unexpectedNull("bottom", "bottom", reader)
        1 -> left = intAdapter.fromJson(reader) ?: throw unexpectedNull("left", "left", reader)
        2 -> right = intAdapter.fromJson(reader) ?: throw unexpectedNull("right", "right", reader)
        3 -> top = intAdapter.fromJson(reader) ?: throw unexpectedNull("top", "top", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each side is required: an absent key throws missingProperty here, while a JSON null has
    // already thrown unexpectedNull above.
    return PaddingDataV1(
        bottom = bottom ?: throw missingProperty("bottom", "bottom", reader),
        left = left ?: throw missingProperty("left", "left", reader),
        right = right ?: throw missingProperty("right", "right", reader),
        top = top ?: throw missingProperty("top", "top", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaddingDataV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bottom")
    intAdapter.toJson(writer, value_.bottom)
    writer.name("left")
    intAdapter.toJson(writer, value_.left)
    writer.name("right")
    intAdapter.toJson(writer, value_.right)
    writer.name("top")
    intAdapter.toJson(writer, value_.top)
    writer.endObject()
  }

  /**
   * The capacity of 35 fits exactly: a 21-character prefix, the 13-character class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PaddingDataV1").append(')') }
}
