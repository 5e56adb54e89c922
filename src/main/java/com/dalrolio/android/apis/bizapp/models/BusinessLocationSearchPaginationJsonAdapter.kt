/*
 * Converts BusinessLocationSearchPagination to and from JSON using a single shared Int adapter for
 * all three fields. fromJson fills nullable locals while scanning the object and checks that all
 * three are present only after endObject. toJson writes page_size, start and total in that order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BusinessLocationSearchPaginationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessLocationSearchPagination>() {
  /**
   * Branch numbers in fromJson are positions in this list, so reordering it would assign values to
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page_size", "start", "total")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "pageSize")

  override fun fromJson(reader: JsonReader): BusinessLocationSearchPagination? {
    reader.beginObject()
    var pageSize: Int? = null
    var start: Int? = null
    var total: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The first argument is the Kotlin property name and the second is the JSON key, so errors
        // name both, such as pageSize and page_size.
        0 -> pageSize = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("pageSize", "page_size", reader)
        1 -> start = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("start", "start", reader)
        2 -> total = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("total", "total", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only detected here, after the whole object has been consumed, so a key is
    // reported missing even when it appears with a valid value nowhere.
    return BusinessLocationSearchPagination(
        pageSize = pageSize ?: throw missingProperty("pageSize", "page_size", reader),
        start = start ?: throw missingProperty("start", "start", reader),
        total = total ?: throw missingProperty("total", "total", reader)
    )
  }

  /**
   * Throws on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, `value`: BusinessLocationSearchPagination?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page_size")
    intAdapter.toJson(writer, `value`.pageSize)
    writer.name("start")
    intAdapter.toJson(writer, `value`.start)
    writer.name("total")
    intAdapter.toJson(writer, `value`.total)
    writer.endObject()
  }

  /**
   * The capacity 54 is 21 for the prefix, 32 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("BusinessLocationSearchPagination").append(')') }
}
