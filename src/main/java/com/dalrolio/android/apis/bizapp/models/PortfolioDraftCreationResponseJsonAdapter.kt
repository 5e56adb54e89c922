/*
 * Reads and writes PortfolioDraftCreationResponse as a JSON object keyed by the single name in
 * options, which toJson writes back through writer.name. There are no optional properties, so no
 * mask or reflective constructor is needed. fromJson reads the id, skips every other key and calls
 * the constructor directly. A null or missing id makes it throw.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class PortfolioDraftCreationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PortfolioDraftCreationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "")

  override fun fromJson(reader: JsonReader): PortfolioDraftCreationResponse? {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A null value throws at once; an absent key throws instead when the object is built
            // below.
            id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("", "", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id is the only property, so the primary constructor is called directly, with no defaults
    // mask.
    return PortfolioDraftCreationResponse(
        id = id ?: throw missingProperty("", "", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PortfolioDraftCreationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * 52 is exactly the length of the resulting text.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("PortfolioDraftCreationResponse").append(')') }
}
