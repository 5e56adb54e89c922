/*
 * Reads and writes BusinessSearchPagination as a JSON object with one optional key,
 * next_page_number. While scanning, fromJson records in mask0 whether that key was seen. If it
 * was, the constructor is called directly. If not, a reflective constructor that takes the mask is
 * used, so the parameter gets its declared default. toJson writes the key from the value's field.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class BusinessSearchPaginationJsonAdapter(moshi: Moshi) :
    JsonAdapter<BusinessSearchPagination>() {
  /**
   * selectName returns 0 for next_page_number and -1 for any other name, which is then skipped.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("next_page_number")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "nextPageNumber")

  @Volatile
  private var constructorRef: Constructor<BusinessSearchPagination>? = null

  /**
   * The capacity of 46 is the exact length: 21 prefix characters, 24 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BusinessSearchPagination").append(')') }

  override fun fromJson(reader: JsonReader): BusinessSearchPagination {
    var nextPageNumber: Int? = null
    // Every bit starts set, and a cleared bit means its parameter was read from JSON; bit 0
    // belongs to nextPageNumber.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // nextPageNumber
          nextPageNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when next_page_number is present, -1 and 0xfffffffe gives 0xfffffffe, so the direct
    // branch runs. When the key is absent, mask0 stays -1 and is passed to the reflective
    // constructor, which then uses the default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BusinessSearchPagination(
        nextPageNumber = nextPageNumber
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<BusinessSearchPagination> = this.constructorRef ?:
          BusinessSearchPagination::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          nextPageNumber,
           mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BusinessSearchPagination?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next_page_number")
    nullableIntAdapter.toJson(writer, value_.nextPageNumber)
    writer.endObject()
  }
}
