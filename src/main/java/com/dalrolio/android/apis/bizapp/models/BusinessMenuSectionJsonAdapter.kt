/*
 * Converts BusinessMenuSection to and from a JSON object with the keys data, placeholders and
 * presenter. Reading walks the object once and hands each known key's value to a nested adapter,
 * which was taken from the Moshi instance at construction. It checks that all three keys were
 * found only after the object closes. Writing emits the three keys in a fixed order, and data and
 * placeholders share one BusinessMenuData adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class BusinessMenuSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessMenuSection>() {
  /**
   * The key order here fixes the indices that selectName returns: 0 for data, 1 for placeholders,
   * 2 for presenter, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "placeholders", "presenter")

  private val businessMenuDataAdapter: JsonAdapter<BusinessMenuData> =
      moshi.adapter(BusinessMenuData::class.java, emptySet(), "data")

  private val sectionPresenterAdapter: JsonAdapter<SectionPresenter> =
      moshi.adapter(SectionPresenter::class.java, emptySet(), "presenter")

  /**
   * The capacity 41 is the exact length of the result: 21 characters of prefix, 19 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BusinessMenuSection").append(')') }

  override fun fromJson(reader: JsonReader): BusinessMenuSection {
    var data_: BusinessMenuData? = null
    var placeholders: BusinessMenuData? = null
    var presenter: SectionPresenter? = null
    reader.beginObject()
    // A key that appears twice overwrites its earlier value, and an explicit JSON null for any of
    // the three keys throws at once instead of reaching the missing-property checks.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            data_ = businessMenuDataAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("data_", "data", reader)
        }
        1 -> {
            placeholders = businessMenuDataAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("placeholders", "placeholders", reader)
        }
        2 -> {
            presenter = sectionPresenterAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("presenter", "presenter", reader)
        }
        -1 -> {
            // An unknown key is consumed name first, then value, so extra fields do not stop
            // parsing.
            reader.skipName()
            reader.skipValue()
        }
    }
    }
    reader.endObject()
    // These checks run only after endObject, in the order data, placeholders, presenter, so the
    // error names the first absent field in that order.
    if (data_ == null) {
      throw Util.missingProperty("data_", "data", reader)
    }
    if (placeholders == null) {
      throw Util.missingProperty("placeholders", "placeholders", reader)
    }
    if (presenter == null) {
      throw Util.missingProperty("presenter", "presenter", reader)
    }
    return BusinessMenuSection(
        data = data_,
        placeholders = placeholders,
        presenter = presenter
        )
  }

  override fun toJson(writer: JsonWriter, value: BusinessMenuSection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    businessMenuDataAdapter.toJson(writer, value.data)
    writer.name("placeholders")
    businessMenuDataAdapter.toJson(writer, value.placeholders)
    writer.name("presenter")
    sectionPresenterAdapter.toJson(writer, value.presenter)
    writer.endObject()
  }
}
