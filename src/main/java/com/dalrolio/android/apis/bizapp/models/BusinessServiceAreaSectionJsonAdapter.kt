/*
 * Converts BusinessServiceAreaSection to and from a JSON object with two required keys, data and
 * presenter. Each value is delegated to the adapter Moshi supplies for BusinessServiceAreaData or
 * DisplaySectionPresenter. fromJson collects both values while skipping unknown keys, and builds
 * the object only when both were found. toJson writes data, then presenter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("unused")
class BusinessServiceAreaSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<BusinessServiceAreaSection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "presenter")

  private val businessServiceAreaDataAdapter: JsonAdapter<BusinessServiceAreaData> =
      moshi.adapter(BusinessServiceAreaData::class.java, emptySet(), "data")

  private val displaySectionPresenterAdapter: JsonAdapter<DisplaySectionPresenter> =
      moshi.adapter(DisplaySectionPresenter::class.java, emptySet(), "presenter")

  /**
   * 48 = 21 prefix characters + 26 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BusinessServiceAreaSection").append(')') }

  override fun fromJson(reader: JsonReader): BusinessServiceAreaSection {
    var `data`: BusinessServiceAreaData? = null
    var presenter: DisplaySectionPresenter? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name the property data_ while the JSON key stays data; an explicit null fails
        // here, before the object is finished.
        0 -> `data` = businessServiceAreaDataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("data_", "data", reader)
        1 -> presenter = displaySectionPresenterAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("presenter", "presenter", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are missing, only data is reported, because its check runs first.
    return BusinessServiceAreaSection(
        data = `data` ?: throw Util.missingProperty("data_", "data", reader),
        presenter = presenter ?: throw Util.missingProperty("presenter", "presenter", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BusinessServiceAreaSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    businessServiceAreaDataAdapter.toJson(writer, value_.`data`)
    writer.name("presenter")
    displaySectionPresenterAdapter.toJson(writer, value_.presenter)
    writer.endObject()
  }
}
