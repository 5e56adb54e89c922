/*
 * Converts a BusinessPhoneSection to and from a JSON object with the keys "data", "placeholders"
 * and "presenter". fromJson walks the object once. It matches each key against the options table
 * and hands the value to the adapter for its type, and it skips unknown keys. All three properties
 * are required: a JSON null fails at once, and an absent key fails after the object closes. toJson
 * writes the same three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * ADAPTER FOR CLASS [BusinessPhoneSection]: Helps to deserialize objects of type BusinessPhoneSection from a json object to an instance of it.
 */
public class BusinessPhoneSectionJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessPhoneSection>() {
  /**
   * The position of each name in this list is the branch number in the when of fromJson, so
   * reordering the list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "placeholders",
      "presenter")

  /**
   * Used for both "data" and "placeholders", since both hold a BusinessPhoneData.
   */
  private val businessPhoneDataAdapter: JsonAdapter<BusinessPhoneData> =
      moshi.adapter(BusinessPhoneData::class.java, emptySet(), "data")
  private val sectionPresenterAdapter: JsonAdapter<SectionPresenter> =
      moshi.adapter(SectionPresenter::class.java, emptySet(), "presenter")

  override fun fromJson(reader: JsonReader): BusinessPhoneSection {
    var dataArg: BusinessPhoneData? = null
    var placeholdersArg: BusinessPhoneData? = null
    var presenterArg: SectionPresenter? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here straight away, naming both the property and the JSON key,
        // instead of waiting for the missing-property check after the loop.
        0 -> dataArg = businessPhoneDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
        1 -> placeholdersArg = businessPhoneDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("placeholders", "placeholders", reader)
        2 -> presenterArg = sectionPresenterAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("presenter", "presenter", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue drop the key and its whole value, however deeply nested,
          // so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits after this object for the caller. If a key
    // appears twice, the last value read wins, because each branch overwrites its local.
    reader.endObject()
    return BusinessPhoneSection(
      dataArg ?: throw Util.missingProperty("data_", "data", reader),
      placeholdersArg ?: throw Util.missingProperty("placeholders", "placeholders", reader),
      presenterArg ?: throw Util.missingProperty("presenter", "presenter", reader))
  }

  override fun toJson(writer: JsonWriter, value_: BusinessPhoneSection?) {
    // Only non-null values are accepted; a nullable field needs an adapter wrapped with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    businessPhoneDataAdapter.toJson(writer, value_.data)
    writer.name("placeholders")
    businessPhoneDataAdapter.toJson(writer, value_.placeholders)
    writer.name("presenter")
    sectionPresenterAdapter.toJson(writer, value_.presenter)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BusinessPhoneSection").append(')')
    }
}
