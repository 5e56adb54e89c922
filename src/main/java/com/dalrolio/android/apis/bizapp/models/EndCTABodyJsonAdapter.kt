/*
 * Reads and writes EndCTABody as a JSON object with a single cta_type key, handing the value
 * itself to whatever adapter Moshi supplies for CTAType. Because that one field has no default,
 * reading needs no bitmask or reflective constructor. Other keys are skipped, and the object is
 * built directly once it closes.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class EndCTABodyJsonAdapter(moshi: Moshi) : JsonAdapter<EndCTABody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cta_type")

  private val cTATypeAdapter: JsonAdapter<CTAType> = moshi.adapter(CTAType::class.java, emptySet(),
      "ctaType")

  /**
   * The capacity 32 is the exact length of the result.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("EndCTABody").append(')') }

  override fun fromJson(reader: JsonReader): EndCTABody {
    reader.beginObject()
    var ctaType: CTAType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // cta_type
          // delegate to the moshi created adapter for CTAType
          ctaType = cTATypeAdapter.fromJson(reader)
          // A cta_type key holding JSON null fails here at once, whereas a missing key only fails
          // after endObject, through missingProperty.
          if (ctaType == null) {
            throw unexpectedNull("ctaType", "cta_type", reader)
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
    return EndCTABody(
        ctaType = ctaType ?: throw missingProperty("ctaType", "cta_type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EndCTABody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cta_type")
    // delegate to the moshi created adapter for CTAType
    cTATypeAdapter.toJson(writer, value_.ctaType)
    writer.endObject()
  }
}
