/*
 * Converts PaidProductContainerComponent to and from a JSON object with the keys content_id,
 * content_type and styling. All three are required and non-nullable, so this adapter needs no
 * bitmask or reflective constructor. fromJson skips unknown keys and rejects explicit nulls while
 * reading. It reports a missing key only after the object ends. toJson writes the three keys in a
 * fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class PaidProductContainerComponentJsonAdapter(`moshi`: Moshi) :
    JsonAdapter<PaidProductContainerComponent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content_id", "content_type",
      "styling")

  /**
   * One String adapter serves both content_id and content_type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentId")

  private val paidProductContainerComponentStylingAdapter:
      JsonAdapter<PaidProductContainerComponentStyling> =
      moshi.adapter(PaidProductContainerComponentStyling::class.java, emptySet(), "styling")

  override fun fromJson(reader: JsonReader): PaidProductContainerComponent? {
    var contentId: String? = null
    var contentType: String? = null
    var styling0: PaidProductContainerComponentStyling? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // When a key repeats, the later value replaces the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          contentId = stringAdapter.fromJson(reader)
          if (contentId == null) {
            // An explicit JSON null fails immediately here. The error names both the Kotlin
            // property and the JSON key.
            throw Util.unexpectedNull("contentId", "content_id", reader)
          }
        }
        1 -> {
          contentType = stringAdapter.fromJson(reader)
          if (contentType == null) {
            throw Util.unexpectedNull("contentType", "content_type", reader)
          }
        }
        2 -> {
          styling0 = paidProductContainerComponentStylingAdapter.fromJson(reader)
          if (styling0 == null) {
            throw Util.unexpectedNull("styling", "styling", reader)
          }
        }
      }
    }
    reader.endObject()
    // Each elvis throw fires only when its key never appeared in the object. The first absent key,
    // checked in argument order, is the one reported.
    return PaidProductContainerComponent(
        contentId = contentId ?: throw Util.missingProperty("contentId", "content_id", reader),
        contentType = contentType ?: throw Util.missingProperty("contentType", "content_type", reader),
        styling = styling0 ?: throw Util.missingProperty("styling", "styling", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PaidProductContainerComponent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content_id")
    stringAdapter.toJson(writer, value.contentId)
    writer.name("content_type")
    stringAdapter.toJson(writer, value.contentType)
    writer.name("styling")
    paidProductContainerComponentStylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }

  /**
   * 51 is the exact length: 21 prefix characters, 29 for the class name and 1 parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PaidProductContainerComponent").append(')')
  }
}
