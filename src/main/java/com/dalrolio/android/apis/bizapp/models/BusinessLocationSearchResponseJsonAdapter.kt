/*
 * Converts BusinessLocationSearchResponse to and from JSON by delegating each field to an adapter
 * obtained from Moshi. The businesses array goes through a list adapter for
 * BusinessLocationSearchResult, and pagination goes through the BusinessLocationSearchPagination
 * adapter. Both fields must be present and non-null in the input. toJson writes businesses before
 * pagination.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BusinessLocationSearchResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessLocationSearchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("businesses", "pagination")

  /**
   * The parameterized List type lets Moshi build a list adapter whose elements are converted by
   * the BusinessLocationSearchResult adapter.
   */
  private val listOfBusinessLocationSearchResultAdapter:
      JsonAdapter<List<BusinessLocationSearchResult>> =
      moshi.adapter<List<BusinessLocationSearchResult>>(Types.newParameterizedType(List::class.java,
      BusinessLocationSearchResult::class.java), emptySet(), "businesses")

  /**
   * Resolved through Moshi, so pagination objects are converted by whichever adapter Moshi
   * provides for BusinessLocationSearchPagination.
   */
  private val businessLocationSearchPaginationAdapter: JsonAdapter<BusinessLocationSearchPagination>
      = moshi.adapter<BusinessLocationSearchPagination>(BusinessLocationSearchPagination::class.java,
      emptySet(), "pagination")

  override fun fromJson(reader: JsonReader): BusinessLocationSearchResponse? {
    reader.beginObject()
    var businesses: List<BusinessLocationSearchResult>? = null
    var pagination: BusinessLocationSearchPagination? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list and is accepted; only a JSON null for businesses
        // throws.
        0 -> businesses = listOfBusinessLocationSearchResultAdapter.fromJson(reader) ?:
            throw unexpectedNull("businesses", "businesses", reader)
        // A null pagination throws at once, while a failure inside the nested object is raised by
        // the pagination adapter itself.
        1 -> pagination = businessLocationSearchPaginationAdapter.fromJson(reader) ?:
            throw unexpectedNull("pagination", "pagination", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their whole value, so extra fields in the response
          // do not cause an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run after endObject, so a missing businesses key is reported before a missing
    // pagination key.
    return BusinessLocationSearchResponse(
        businesses = businesses ?: throw
            missingProperty("businesses", "businesses", reader),
        pagination = pagination ?: throw
            missingProperty("pagination", "pagination", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: BusinessLocationSearchResponse?) {
    // Null is rejected; the caller must wrap the adapter with nullSafe to write JSON null.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("businesses")
    listOfBusinessLocationSearchResultAdapter.toJson(writer, `value`.businesses)
    writer.name("pagination")
    // Pagination is written as a nested object after the businesses array.
    businessLocationSearchPaginationAdapter.toJson(writer, `value`.pagination)
    writer.endObject()
  }

  /**
   * The capacity 52 is 21 for the prefix, 30 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("BusinessLocationSearchResponse").append(')') }
}
