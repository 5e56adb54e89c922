/*
 * Converts BusinessesV2 to and from a JSON object with one required businesses array, handing the
 * array to a Moshi list adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BusinessesV2JsonAdapter(moshi: Moshi) : JsonAdapter<BusinessesV2>() {

  private val options = JsonReader.Options.of("businesses")

  /**
   * Types.newParameterizedType builds List<BusinessV2> as a runtime type, so Moshi returns a list
   * adapter whose elements go through its BusinessV2 adapter.
   */
  private val listOfBusinessV2Adapter: JsonAdapter<List<BusinessV2>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, BusinessV2::class.java), emptySet(), "businesses")

  override fun fromJson(reader: JsonReader): BusinessesV2 {
    var businesses: List<BusinessV2>? = null

    return reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            // An empty array gives an empty list; a JSON null throws unexpectedNull, and an absent
            // key throws missingProperty after endObject.
            businesses =
                listOfBusinessV2Adapter.fromJson(this)
                    ?: throw Util.unexpectedNull("businesses", "businesses", this)
          }

          -1 -> {
            skipName()
            skipValue()
          }
        }
      }
      endObject()

      BusinessesV2(
          businesses = businesses ?: throw Util.missingProperty("businesses", "businesses", this),
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BusinessesV2?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("businesses")
      listOfBusinessV2Adapter.toJson(this, value.businesses)
      endObject()
    }
  }

  /**
   * 34 equals the 21-character prefix, 12 for the class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("BusinessesV2").append(')')
  }
}
