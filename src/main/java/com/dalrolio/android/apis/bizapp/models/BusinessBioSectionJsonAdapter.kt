package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k
import com.squareup.moshi.n
import com.dalrolio.android.bw.JsonWriter
import com.dalrolio.android.dw.JsonUtil

public class BusinessBioSectionJsonAdapter(
  moshi: n,
) : k<BusinessBioSection>() {
  /**
   * Index 0 is data and 1 is presenter, matching the when branches below.
   */
  private val options: JsonReader.b = JsonReader.b.a("data", "presenter")

  private val businessBioDataWithPhotoAdapter: k<BusinessBioDataWithPhoto> =
      moshi.c(BusinessBioDataWithPhoto::class.java, emptySet(), "data")

  private val sectionPresenterAdapter: k<SectionPresenter> =
      moshi.c(SectionPresenter::class.java, emptySet(), "presenter")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BusinessBioSection").append(')') }

  public override fun a(reader: JsonReader): BusinessBioSection {
    reader.c()
    // The backticks are needed because data is a soft keyword, and errors report the property as
    // data_.
    var `data`: BusinessBioDataWithPhoto? = null
    var presenter: SectionPresenter? = null
    while (reader.hasNext()) {
      when (reader.o(options)) {
        -1 -> {
          // Unknown keys are skipped whole, including any nested object value.
          reader.r()
          reader.S()
        }
        0 -> {
          `data` = businessBioDataWithPhotoAdapter.a(reader)
          // A data value that is present but null fails here, before the outer object ends.
          if (`data` == null) {
            throw JsonUtil.m("data_", "data", reader)
          }
        }
        1 -> {
          presenter = sectionPresenterAdapter.a(reader)
          if (presenter == null) {
            throw JsonUtil.m("presenter", "presenter", reader)
          }
        }
      }
    }
    reader.g()
    // Missing keys are checked only after the object is closed, so the first missing one in this
    // order is the one reported.
    if (`data` == null) {
      throw JsonUtil.g("data_", "data", reader)
    }
    if (presenter == null) {
      throw JsonUtil.g("presenter", "presenter", reader)
    }
    return BusinessBioSection(
        `data` = `data`,
        presenter = presenter,
    )
  }

  public override fun e(writer: JsonWriter, value_: BusinessBioSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The nested data object is written by its own adapter, so its key order comes from that
    // adapter.
    writer.c()
    writer.j("data")
    businessBioDataWithPhotoAdapter.e(writer, value_.`data`)
    writer.j("presenter")
    sectionPresenterAdapter.e(writer, value_.presenter)
    writer.h()
  }
}
