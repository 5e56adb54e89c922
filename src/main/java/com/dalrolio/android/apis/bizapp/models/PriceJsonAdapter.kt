/*
 * Converts Price to and from a JSON object with the keys "fixed" and "restrictions". Each value is
 * handed to an adapter taken from the given Moshi instance. Reading accepts the keys in any order
 * and skips unknown ones, then builds a Price after the closing brace once both keys have been
 * seen. Writing emits both keys, "fixed" first.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class PriceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Price>() {
  /**
   * The position of each name here sets what selectName returns: 0 is "fixed" and 1 is
   * "restrictions".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fixed", "restrictions")

  private val priceFixedAdapter: JsonAdapter<PriceFixed> =
      moshi.adapter(PriceFixed::class.java, emptySet(), "fixed")

  private val listOfRestrictionAdapter: JsonAdapter<List<Restriction>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, Restriction::class.java),
          emptySet(),
          "restrictions",
      )

  override fun toString(): String = "GeneratedJsonAdapter(Price)"

  @Suppress("DEPRECATION")
  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Price {
    var fixed: PriceFixed? = null
    var restrictions: List<Restriction>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          fixed = priceFixedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "fixed", "fixed", reader
          )
        }
        1 -> {
          restrictions = listOfRestrictionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "restrictions", "restrictions", reader
          )
        }
      }
    }
    reader.endObject()

    // Presence is checked only after endObject, so a missing key fails at the end of the object,
    // while an explicit null was already rejected inside the loop.
    if (fixed == null) {
      throw Util.missingProperty("fixed", "fixed", reader)
    }

    if (restrictions == null) {
      throw Util.missingProperty("restrictions", "restrictions", reader)
    }

    return Price(fixed = fixed, restrictions = restrictions)
  }

  @Suppress("DEPRECATION")
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Price?) {
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
        "values.")
    writer.beginObject()
    writer.name("fixed")
    priceFixedAdapter.toJson(writer, value.fixed)
    writer.name("restrictions")
    listOfRestrictionAdapter.toJson(writer, value.restrictions)
    writer.endObject()
  }
}
