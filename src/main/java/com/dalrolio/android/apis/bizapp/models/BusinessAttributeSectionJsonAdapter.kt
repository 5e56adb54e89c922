/*
 * Converts a BusinessAttributeSection to and from a JSON object with two required keys, data and
 * presenter, each handled by an adapter taken from Moshi at construction. fromJson reads the keys
 * in any order, skips unknown names and builds the section after the object closes. toJson writes
 * data first and then presenter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BusinessAttributeSectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessAttributeSection>() {
  /**
   * selectName returns 0 for data and 1 for presenter, the order the when branches in fromJson
   * rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "presenter")

  private val businessAttributeDataAdapter: JsonAdapter<BusinessAttributeData> =
      moshi.adapter(BusinessAttributeData::class.java, emptySet(), "data")

  private val displaySectionPresenterAdapter: JsonAdapter<DisplaySectionPresenter> =
      moshi.adapter(DisplaySectionPresenter::class.java, emptySet(), "presenter")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BusinessAttributeSection").append(')') }

  override fun fromJson(reader: JsonReader): BusinessAttributeSection {
    var data_: BusinessAttributeData? = null
    var presenter: DisplaySectionPresenter? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails at once, and a repeated key keeps its last value.
        0 -> data_ = businessAttributeDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        1 -> presenter = displaySectionPresenterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("presenter", "presenter", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required, so an object that lacks either one fails here, after the whole
    // object has been consumed.
    return BusinessAttributeSection(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        presenter = presenter ?: throw Util.missingProperty("presenter", "presenter", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BusinessAttributeSection?) {
    // Writing a null root needs nullSafe(). Otherwise the call stops here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    businessAttributeDataAdapter.toJson(writer, value_.data)
    writer.name("presenter")
    displaySectionPresenterAdapter.toJson(writer, value_.presenter)
    writer.endObject()
  }
}
