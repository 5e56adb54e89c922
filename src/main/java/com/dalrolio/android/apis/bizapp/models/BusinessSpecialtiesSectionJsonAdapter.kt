/*
 * Converts a BusinessSpecialtiesSection to and from a JSON object with two required keys, "data"
 * and "presenter". Each value is handed to an adapter taken from the Moshi instance at
 * construction. fromJson accepts the keys in any order and skips unknown ones, but throws if
 * either key is null or absent. toJson writes both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.io.IOException

class BusinessSpecialtiesSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessSpecialtiesSection>() {
  /**
   * The index of each name here is the number selectName returns in fromJson, so reordering these
   * strings means reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "presenter")

  private val businessSpecialtiesDataAdapter: JsonAdapter<BusinessSpecialtiesData> =
      moshi.adapter(BusinessSpecialtiesData::class.java, emptySet(), "data")

  private val sectionPresenterAdapter: JsonAdapter<SectionPresenter> =
      moshi.adapter(SectionPresenter::class.java, emptySet(), "presenter")

  public override fun toString(): String = buildString(
      capacity = 48
  ) {
    append("GeneratedJsonAdapter(BusinessSpecialtiesSection)")
  }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): BusinessSpecialtiesSection {
    var data_: BusinessSpecialtiesData? = null
    var presenter: SectionPresenter? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for a name not in options; the name and its whole value, however
          // deeply nested, are skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If a key repeats, the later value overwrites the earlier one.
          data_ = businessSpecialtiesDataAdapter.fromJson(reader)
          if (data_ == null) {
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
    // This runs after the whole object is read, so a key that never appeared is reported as
    // missing rather than as null.
    return when {
      data_ == null -> throw Util.missingProperty("data_", "data", reader)
      presenter == null -> throw Util.missingProperty("presenter", "presenter", reader)
      else -> BusinessSpecialtiesSection(data_, presenter)
    }
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: BusinessSpecialtiesSection?) {
    // Null is refused here; an adapter wrapped with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    businessSpecialtiesDataAdapter.toJson(writer, value_.data)
    writer.name("presenter")
    sectionPresenterAdapter.toJson(writer, value_.presenter)
    writer.endObject()
  }
}
