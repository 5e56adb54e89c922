package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k
import com.squareup.moshi.n
import com.dalrolio.android.bw.JsonWriter
import com.dalrolio.android.dw.JsonUtil

public class BusinessCTADataJsonAdapter(
  moshi: n,
) : k<BusinessCTAData>() {
  /**
   * Only these two keys are matched; any other key falls to the skip branch.
   */
  private val options: JsonReader.b = JsonReader.b.a("cta_type", "running_cta")

  private val cTATypeAdapter: k<CTAType> = moshi.c(CTAType::class.java, emptySet(), "ctaType")

  private val runningCTAAdapter: k<RunningCTA> =
      moshi.c(RunningCTA::class.java, emptySet(), "runningCta")

  /**
   * The capacity of 37 is the length of the full string returned here.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BusinessCTAData").append(')') }

  public override fun a(reader: JsonReader): BusinessCTAData {
    reader.c()
    var ctaType: CTAType? = null
    var runningCta: RunningCTA? = null
    while (reader.hasNext()) {
      when (reader.o(options)) {
        -1 -> {
          // Skipping keeps the reader in step with the object when new fields are added on the
          // server side.
          reader.r()
          reader.S()
        }
        0 -> {
          ctaType = cTATypeAdapter.a(reader)
          // Null for a required enum or object field throws rather than leaving the value unset.
          if (ctaType == null) {
            throw JsonUtil.m("ctaType", "cta_type", reader)
          }
        }
        1 -> {
          runningCta = runningCTAAdapter.a(reader)
          if (runningCta == null) {
            throw JsonUtil.m("runningCta", "running_cta", reader)
          }
        }
      }
    }
    reader.g()
    // ctaType is checked first, so if both keys are missing the error names ctaType.
    if (ctaType == null) {
      throw JsonUtil.g("ctaType", "cta_type", reader)
    }
    if (runningCta == null) {
      throw JsonUtil.g("runningCta", "running_cta", reader)
    }
    return BusinessCTAData(
        ctaType = ctaType,
        runningCta = runningCta,
    )
  }

  public override fun e(writer: JsonWriter, value_: BusinessCTAData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.j("cta_type")
    cTATypeAdapter.e(writer, value_.ctaType)
    writer.j("running_cta")
    runningCTAAdapter.e(writer, value_.runningCta)
    writer.h()
  }
}
