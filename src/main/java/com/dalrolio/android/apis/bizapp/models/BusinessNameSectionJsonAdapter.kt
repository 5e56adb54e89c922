/*
 * Reads and writes BusinessNameSection as a JSON object. One BusinessNameData adapter serves both
 * data and placeholders, and a DisplaySectionPresenter adapter handles presenter; both come from
 * the Moshi instance passed in. Parsing fills three nullable locals, then requires all of them
 * before building the section. Writing always outputs data, placeholders and presenter in that
 * order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class BusinessNameSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessNameSection>() {
  /**
   * selectName maps data to 0, placeholders to 1 and presenter to 2; any key not listed gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "placeholders", "presenter")

  private val businessNameDataAdapter: JsonAdapter<BusinessNameData> =
      moshi.adapter(BusinessNameData::class.java, emptySet(), "data")

  private val displaySectionPresenterAdapter: JsonAdapter<DisplaySectionPresenter> =
      moshi.adapter(DisplaySectionPresenter::class.java, emptySet(), "presenter")

  /**
   * 41 is 21 prefix characters plus 19 for the class name plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BusinessNameSection").append(')') }

  override fun fromJson(reader: JsonReader): BusinessNameSection {
    var data_: BusinessNameData? = null
    var placeholders: BusinessNameData? = null
    var presenter: DisplaySectionPresenter? = null
    reader.beginObject()
    // A later duplicate key replaces the earlier value, and a JSON null for any field throws
    // inside the loop.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            data_ = businessNameDataAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("data_", "data", reader)
        }
        1 -> {
            placeholders = businessNameDataAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("placeholders", "placeholders", reader)
        }
        2 -> {
            presenter = displaySectionPresenterAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("presenter", "presenter", reader)
        }
        -1 -> {
            // Unlisted keys are skipped together with their values rather than rejected.
            reader.skipName()
            reader.skipValue()
        }
    }
    }
    reader.endObject()
    // A key that never appeared is reported here, after the whole object is consumed, and the
    // first absent field in declaration order is named.
    if (data_ == null) {
      throw Util.missingProperty("data_", "data", reader)
    }
    if (placeholders == null) {
      throw Util.missingProperty("placeholders", "placeholders", reader)
    }
    if (presenter == null) {
      throw Util.missingProperty("presenter", "presenter", reader)
    }
    return BusinessNameSection(
        data = data_,
        placeholders = placeholders,
        presenter = presenter
        )
  }

  override fun toJson(writer: JsonWriter, value: BusinessNameSection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    businessNameDataAdapter.toJson(writer, value.data)
    writer.name("placeholders")
    businessNameDataAdapter.toJson(writer, value.placeholders)
    writer.name("presenter")
    displaySectionPresenterAdapter.toJson(writer, value.presenter)
    writer.endObject()
  }
}
