/*
 * Converts BusinessSearchResponse to and from a JSON object with three required keys: businesses,
 * pagination and parsed_search_location. Each value is handed to a child adapter taken from the
 * Moshi instance at construction time, so list elements and nested objects use whatever adapters
 * Moshi resolves for those types. fromJson fills three nullable locals while scanning and checks
 * them only after the object is closed. No defaults apply, so all three keys must be present with
 * non-null values.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class BusinessSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessSearchResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("businesses", "pagination", "parsed_search_location")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
   * List<SearchBusinessPassport> rather than for a raw list.
   */
  private val listOfSearchBusinessPassportAdapter: JsonAdapter<List<SearchBusinessPassport>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchBusinessPassport::class.java), emptySet(), "businesses")

  private val businessSearchPaginationAdapter: JsonAdapter<BusinessSearchPagination> =
      moshi.adapter(BusinessSearchPagination::class.java, emptySet(), "pagination")

  private val businessAddressDataAdapter: JsonAdapter<BusinessAddressData> =
      moshi.adapter(BusinessAddressData::class.java, emptySet(), "parsedSearchLocation")

  /**
   * 44 = 21 prefix characters + 22 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BusinessSearchResponse").append(')') }

  override fun fromJson(reader: JsonReader): BusinessSearchResponse {
    var businesses: List<SearchBusinessPassport>? = null
    var pagination: BusinessSearchPagination? = null
    var parsedSearchLocation: BusinessAddressData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull, which names both the property
        // and the JSON key; an absent key is only detected after endObject.
        0 -> businesses = listOfSearchBusinessPassportAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("businesses", "businesses", reader)
        1 -> pagination = businessSearchPaginationAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pagination", "pagination", reader)
        2 -> parsedSearchLocation = businessAddressDataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("parsedSearchLocation", "parsed_search_location",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run in parameter order, so if several keys are absent only
    // businesses, the first one checked, is reported.
    return BusinessSearchResponse(
        businesses = businesses ?: throw Util.missingProperty("businesses", "businesses",
            reader),
        pagination = pagination ?: throw Util.missingProperty("pagination", "pagination",
            reader),
        parsedSearchLocation = parsedSearchLocation ?:
            throw Util.missingProperty("parsedSearchLocation", "parsed_search_location", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BusinessSearchResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("businesses")
    listOfSearchBusinessPassportAdapter.toJson(writer, value_.businesses)
    writer.name("pagination")
    businessSearchPaginationAdapter.toJson(writer, value_.pagination)
    writer.name("parsed_search_location")
    businessAddressDataAdapter.toJson(writer, value_.parsedSearchLocation)
    writer.endObject()
  }
}
