/*
 * Converts SupportCenterResponse to and from JSON with Moshi. One list adapter serves both "faqs"
 * and "search_items" because they share the type List<SupportCenterUrl>. A separate adapter
 * handles the lone "substantial_business_change" object. fromJson gathers all three into nullable
 * locals and builds the response only after the object is closed.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SupportCenterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SupportCenterResponse>() {
  /**
   * The order here sets the indices 0, 1 and 2 used by fromJson, so reordering these names would
   * route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("faqs",
      "search_items",
      "substantial_business_change")

  /**
   * The "faqs" name given here is reused when the same adapter reads "search_items".
   */
  private val listOfSupportCenterUrlAdapter: JsonAdapter<List<SupportCenterUrl>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SupportCenterUrl::class.java),
      emptySet(), "faqs")

  private val supportCenterUrlAdapter: JsonAdapter<SupportCenterUrl> =
      moshi.adapter(SupportCenterUrl::class.java, emptySet(), "substantialBusinessChange")

  /**
   * Keys may arrive in any order and are matched by index. A repeated key overwrites its earlier
   * value. For example, {"faqs":[],"search_items":[]} with no third key fails only at
   * construction, with missingProperty for substantial_business_change.
   */
  override fun fromJson(reader: JsonReader): SupportCenterResponse {
    var faqs: List<SupportCenterUrl>? = null
    var searchItems: List<SupportCenterUrl>? = null
    var substantialBusinessChange: SupportCenterUrl? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            faqs = listOfSupportCenterUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("faqs",
                "faqs", reader)

        1 ->
            searchItems = listOfSupportCenterUrlAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("searchItems", "search_items", reader)

        2 ->
            substantialBusinessChange = supportCenterUrlAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("substantialBusinessChange",
                "substantial_business_change", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing field is checked in declaration order, so the first absent one among faqs,
    // search_items and substantial_business_change is the one reported.
    return SupportCenterResponse(
        faqs = faqs ?: throw Util.missingProperty("faqs", "faqs", reader),
        searchItems = searchItems ?: throw Util.missingProperty("searchItems", "search_items",
        reader),
        substantialBusinessChange = substantialBusinessChange ?: throw
            Util.missingProperty("substantialBusinessChange", "substantial_business_change", reader)
    )
  }

  /**
   * Keys are always written in the fixed order faqs, search_items, substantial_business_change,
   * whatever order they had when read.
   */
  override fun toJson(writer: JsonWriter, value_: SupportCenterResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("faqs")
    listOfSupportCenterUrlAdapter.toJson(writer, value_.faqs)
    writer.name("search_items")
    listOfSupportCenterUrlAdapter.toJson(writer, value_.searchItems)
    writer.name("substantial_business_change")
    supportCenterUrlAdapter.toJson(writer, value_.substantialBusinessChange)
    writer.endObject()
  }

  /**
   * Capacity 43 equals the length of "GeneratedJsonAdapter(SupportCenterResponse)".
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter").append('(').append("SupportCenterResponse").append(')') }
}
