/*
 * Converts BusinessCTAData to and from a JSON object with keys cta_type and running_cta, handing
 * both values to adapters Moshi supplies for CTAType and RunningCTA. fromJson keeps the last value
 * seen for a repeated key, skips unknown keys and requires both keys to be present and non-null.
 * toJson writes cta_type and then running_cta.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class BusinessCTADataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessCTAData>() {
  /**
   * Index 0 is cta_type and 1 is running_cta, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cta_type", "running_cta")

  private val cTATypeAdapter: JsonAdapter<CTAType> = moshi.adapter(CTAType::class.java, emptySet(), "ctaType")

  private val runningCTAAdapter: JsonAdapter<RunningCTA> =
      moshi.adapter(RunningCTA::class.java, emptySet(), "runningCta")

  /**
   * 37 is the exact length: 21 + 15 + 1.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BusinessCTAData").append(')') }

  public override fun fromJson(reader: JsonReader): BusinessCTAData {
    reader.beginObject()
    var ctaType: CTAType? = null
    var runningCta: RunningCTA? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          ctaType = cTATypeAdapter.fromJson(reader)
          // A JSON null here fails immediately rather than being treated as absent.
          if (ctaType == null) {
            throw Util.unexpectedNull("ctaType", "cta_type", reader)
          }
        }
        1 -> {
          runningCta = runningCTAAdapter.fromJson(reader)
          if (runningCta == null) {
            throw Util.unexpectedNull("runningCta", "running_cta", reader)
          }
        }
      }
    }
    reader.endObject()
    if (ctaType == null) {
      throw Util.missingProperty("ctaType", "cta_type", reader)
    }
    // e.g. an object with cta_type and an unlisted key skips the unlisted key, then fails here
    // because running_cta never appeared.
    if (runningCta == null) {
      throw Util.missingProperty("runningCta", "running_cta", reader)
    }
    return BusinessCTAData(
        ctaType = ctaType,
        runningCta = runningCta,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BusinessCTAData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cta_type")
    cTATypeAdapter.toJson(writer, value_.ctaType)
    writer.name("running_cta")
    runningCTAAdapter.toJson(writer, value_.runningCta)
    writer.endObject()
  }
}
