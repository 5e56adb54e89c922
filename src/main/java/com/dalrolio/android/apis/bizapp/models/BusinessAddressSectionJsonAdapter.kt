/*
 * Converts a BusinessAddressSection to and from a JSON object with the keys data, placeholders and
 * presenter, using adapters taken from the Moshi instance at construction. Reading accepts the
 * keys in any order and skips unknown ones. It builds the section only after the object closes, so
 * every required key is checked at once. Writing emits the three keys in a fixed order. The values
 * of data and placeholders both pass through the same BusinessAddressData adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BusinessAddressSectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessAddressSection>() {
  /**
   * The position of each name sets the index that selectName returns: 0 data, 1 placeholders, 2
   * presenter. Reordering these names means reordering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "placeholders",
      "presenter")

  private val businessAddressDataAdapter: JsonAdapter<BusinessAddressData> =
      moshi.adapter(BusinessAddressData::class.java, emptySet(), "data")

  private val displaySectionPresenterAdapter: JsonAdapter<DisplaySectionPresenter> =
      moshi.adapter(DisplaySectionPresenter::class.java, emptySet(), "presenter")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BusinessAddressSection").append(')') }

  override fun fromJson(reader: JsonReader): BusinessAddressSection {
    var data_: BusinessAddressData? = null
    var placeholders: BusinessAddressData? = null
    var presenter: DisplaySectionPresenter? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any key fails at once through Util.unexpectedNull. A key that appears
        // twice keeps its last value.
        0 -> data_ = businessAddressDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        1 -> placeholders = businessAddressDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeholders", "placeholders", reader)
        2 -> presenter = displaySectionPresenterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("presenter", "presenter", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only here, after endObject, so an object with data alone fails on
    // placeholders.
    return BusinessAddressSection(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        placeholders = placeholders ?: throw Util.missingProperty("placeholders", "placeholders", reader),
        presenter = presenter ?: throw Util.missingProperty("presenter", "presenter", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BusinessAddressSection?) {
    // Only the root value is refused here. Callers that need to write null must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    businessAddressDataAdapter.toJson(writer, value_.data)
    writer.name("placeholders")
    businessAddressDataAdapter.toJson(writer, value_.placeholders)
    writer.name("presenter")
    displaySectionPresenterAdapter.toJson(writer, value_.presenter)
    writer.endObject()
  }
}
