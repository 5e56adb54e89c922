/*
 * Reads and writes PaidProductContainerComponentV2 as a JSON object with three required keys:
 * content_id, content_type and styling. Both strings go through one shared String adapter, and the
 * nested styling object goes to the Moshi adapter for PaidProductContainerComponentStylingV2. No
 * parameter has a default, so fromJson always calls the constructor directly, with no mask or
 * reflection.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
public class PaidProductContainerComponentV2JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaidProductContainerComponentV2>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content_id", "content_type",
      "styling")

  /**
   * One String adapter is reused for both content_id and content_type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "contentId")

  private val paidProductContainerComponentStylingV2Adapter: JsonAdapter<PaidProductContainerComponentStylingV2> =
      moshi.adapter<PaidProductContainerComponentStylingV2>(PaidProductContainerComponentStylingV2::class.java,
      emptySet(), "styling")

  /**
   * 53 = 21 for the prefix + 31 for the class name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("PaidProductContainerComponentV2").append(')') } 

  public override fun fromJson(reader: JsonReader): PaidProductContainerComponentV2 {
    var contentId: String? = null
    var contentType: String? = null
    var styling: PaidProductContainerComponentStylingV2? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails here with unexpectedNull, and a missing key fails below with
          // missingProperty. Later duplicates overwrite earlier ones.
          contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
              "content_id", reader)
        }
        1 -> {
          contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
              "content_type", reader)
        }
        2 -> {
          // The nested object is parsed by the styling adapter, so its own rules apply here too,
          // including the required border_type.
          styling = paidProductContainerComponentStylingV2Adapter.fromJson(reader) ?:
              throw Util.unexpectedNull("styling", "styling", reader)
        }
      }
    }
    reader.endObject()
    // The arguments are checked in order, so if several keys are missing, the error names
    // content_id first.
    return PaidProductContainerComponentV2(
        contentId = contentId ?: throw Util.missingProperty("contentId", "content_id", reader),
        contentType = contentType ?: throw Util.missingProperty("contentType", "content_type", reader),
        styling = styling ?: throw Util.missingProperty("styling", "styling", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaidProductContainerComponentV2?): Unit {
    // A null value is refused; use nullSafe() to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content_id")
    stringAdapter.toJson(writer, value_.contentId)
    writer.name("content_type")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("styling")
    paidProductContainerComponentStylingV2Adapter.toJson(writer, value_.styling)
    writer.endObject()
  }
}
