/*
 * Reads and writes BusinessBioSection as a JSON object with keys data and presenter, handing each
 * value to the adapter Moshi supplies for its type, so the nested bio object is parsed by its own
 * adapter. Unknown keys are skipped. A JSON null in either key fails at once, and a key that never
 * appears fails after the object ends.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class BusinessBioSectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessBioSection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "presenter")

  private val businessBioDataWithPhotoAdapter: JsonAdapter<BusinessBioDataWithPhoto> =
      moshi.adapter(BusinessBioDataWithPhoto::class.java, emptySet(), "data")

  private val sectionPresenterAdapter: JsonAdapter<SectionPresenter> =
      moshi.adapter(SectionPresenter::class.java, emptySet(), "presenter")

  /**
   * 40 is the exact length: 21 for the prefix, 18 for the class name and one for ')'.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BusinessBioSection").append(')') }

  public override fun fromJson(reader: JsonReader): BusinessBioSection {
    reader.beginObject()
    var `data`: BusinessBioDataWithPhoto? = null
    var presenter: SectionPresenter? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          `data` = businessBioDataWithPhotoAdapter.fromJson(reader)
          if (`data` == null) {
            // Errors report the property as data_, while the JSON key stays data.
            throw Util.unexpectedNull("data_", "data", reader)
          }
        }
        1 -> {
          presenter = sectionPresenterAdapter.fromJson(reader)
          if (presenter == null) {
            throw Util.unexpectedNull("presenter", "presenter", reader)
          }
        }
      }
    }
    reader.endObject()
    // e.g. an object holding only presenter gets through the loop but fails here, since data was
    // never set.
    if (`data` == null) {
      throw Util.missingProperty("data_", "data", reader)
    }
    if (presenter == null) {
      throw Util.missingProperty("presenter", "presenter", reader)
    }
    return BusinessBioSection(
        `data` = `data`,
        presenter = presenter,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BusinessBioSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always emitted, data first.
    writer.beginObject()
    writer.name("data")
    businessBioDataWithPhotoAdapter.toJson(writer, value_.`data`)
    writer.name("presenter")
    sectionPresenterAdapter.toJson(writer, value_.presenter)
    writer.endObject()
  }
}
