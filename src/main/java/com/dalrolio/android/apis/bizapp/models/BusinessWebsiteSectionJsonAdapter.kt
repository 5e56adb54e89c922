/*
 * Converts BusinessWebsiteSection to and from a JSON object whose three keys are all required. One
 * BusinessWebsiteData adapter decodes both data and placeholders, and a SectionPresenter adapter
 * decodes presenter. fromJson collects these values while skipping unknown keys and then builds
 * the model, and toJson writes them back in the same order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BusinessWebsiteSectionJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessWebsiteSection>() {

  private val options = JsonReader.Options.of("data", "placeholders", "presenter")

  /**
   * Shared by data and placeholders because both hold the same type.
   */
  private val businessWebsiteDataAdapter: JsonAdapter<BusinessWebsiteData> =
      moshi.adapter(BusinessWebsiteData::class.java, emptySet(),
      "data")

  private val sectionPresenterAdapter: JsonAdapter<SectionPresenter> =
      moshi.adapter(SectionPresenter::class.java, emptySet(),
      "presenter")

  override fun fromJson(reader: JsonReader): BusinessWebsiteSection {
    var data: BusinessWebsiteData? = null
    var placeholders: BusinessWebsiteData? = null
    var presenter: SectionPresenter? = null

    return reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            // Error messages report this property as data_ while naming the JSON key data.
            data =
                businessWebsiteDataAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull("data_", "data", this)
          }

          1 -> {
            placeholders =
                businessWebsiteDataAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull("placeholders", "placeholders", this)
          }

          2 -> {
            presenter =
                sectionPresenterAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull("presenter", "presenter", this)
          }

          -1 -> {
            // Unknown keys are skipped, name and value alike, so the next selectName starts at a
            // key.
            skipName()
            skipValue()
          }
        }
      }
      endObject()

      // A key that never appeared raises missingProperty, and a repeated key keeps its last value.
      BusinessWebsiteSection(
          data = data ?: throw Util.missingProperty("data_", "data", this),
          placeholders = placeholders ?: throw Util.missingProperty("placeholders", "placeholders", this),
          presenter = presenter ?: throw Util.missingProperty("presenter", "presenter", this),
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BusinessWebsiteSection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("data")
      businessWebsiteDataAdapter.toJson(this, value.data)
      name("placeholders")
      businessWebsiteDataAdapter.toJson(this, value.placeholders)
      name("presenter")
      sectionPresenterAdapter.toJson(this, value.presenter)
      endObject()
    }
  }

  /**
   * 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("BusinessWebsiteSection").append(')')
  }
}
