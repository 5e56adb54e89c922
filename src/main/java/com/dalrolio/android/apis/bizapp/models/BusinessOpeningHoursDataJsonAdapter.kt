/*
 * Converts BusinessOpeningHoursData to and from a JSON object whose only known key is
 * opening_ranges, delegating the array to a List<Int> adapter obtained from Moshi. Reading ignores
 * other keys and fails if opening_ranges is absent or null. Writing emits that single key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BusinessOpeningHoursDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessOpeningHoursData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("opening_ranges")

  /**
   * The list type is built with Types.newParameterizedType because List<Int> is erased at runtime;
   * Integer::class.java supplies the boxed element type that the reflective Type needs.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Integer::class.java), emptySet(), "openingRanges")

  /**
   * 46 is 21 for the prefix plus 24 for the class name plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BusinessOpeningHoursData").append(')') }

  override fun fromJson(reader: JsonReader): BusinessOpeningHoursData {
    var openingRanges: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            openingRanges = listOfIntAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("openingRanges", "opening_ranges", reader)
        }
        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
    }
    }
    reader.endObject()
    // An empty array passes; only an absent key fails here, since a null value already failed
    // inside the loop.
    if (openingRanges == null) {
      throw Util.missingProperty("openingRanges", "opening_ranges", reader)
    }
    return BusinessOpeningHoursData(
        openingRanges = openingRanges
        )
  }

  override fun toJson(writer: JsonWriter, value: BusinessOpeningHoursData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("opening_ranges")
    listOfIntAdapter.toJson(writer, value.openingRanges)
    writer.endObject()
  }
}
