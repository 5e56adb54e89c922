/*
 * Converts CTAInfo to and from a JSON object that holds a desktop response under
 * cta_desktop_response and a mobile response under cta_mobile_response. Each nested object goes to
 * the adapter Moshi returns for its type, so parsing a CTAInfo also runs those adapters' own
 * checks, such as the desktop response's required fields. Both fields are required and neither has
 * a default, so the model is built directly by its constructor once the object is closed.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class CTAInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CTAInfo>() {
  /**
   * These positions must line up with the when branches: 0 is desktop and 1 is mobile.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cta_desktop_response",
      "cta_mobile_response")

  private val cTADesktopResponseAdapter: JsonAdapter<CTADesktopResponse> =
      moshi.adapter(CTADesktopResponse::class.java, emptySet(), "ctaDesktopResponse")

  private val cTAMobileResponseAdapter: JsonAdapter<CTAMobileResponse> =
      moshi.adapter(CTAMobileResponse::class.java, emptySet(), "ctaMobileResponse")

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("CTAInfo").append(')') }

  public override fun fromJson(reader: JsonReader): CTAInfo {
    var ctaDesktopResponse: CTADesktopResponse? = null
    var ctaMobileResponse: CTAMobileResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for either nested object is rejected at once instead of being stored.
        0 -> ctaDesktopResponse = cTADesktopResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ctaDesktopResponse", "cta_desktop_response", reader)
        1 -> ctaMobileResponse = cTAMobileResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ctaMobileResponse", "cta_mobile_response", reader)
      }
    }
    reader.endObject()
    // Both presence checks run after endObject, so a missing field is reported only after the
    // whole object has been consumed.
    return CTAInfo(
        ctaDesktopResponse = ctaDesktopResponse ?: throw
            Util.missingProperty("ctaDesktopResponse", "cta_desktop_response", reader),
        ctaMobileResponse = ctaMobileResponse ?: throw
            Util.missingProperty("ctaMobileResponse", "cta_mobile_response", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: CTAInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes desktop first, then mobile, matching the options order, although reading does not
    // depend on that order.
    writer.beginObject()
    writer.name("cta_desktop_response")
    cTADesktopResponseAdapter.toJson(writer, value_.ctaDesktopResponse)
    writer.name("cta_mobile_response")
    cTAMobileResponseAdapter.toJson(writer, value_.ctaMobileResponse)
    writer.endObject()
  }
}
