/*
 * Converts OfferAmount to and from a JSON object with the optional keys amount_in_cents and
 * currency_code, using nullable Int and String adapters from Moshi. fromJson tracks the keys it
 * sees in a bit mask and skips unknown ones. When both keys appear it calls the constructor
 * directly; otherwise it calls the reflected defaults constructor cached in constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for {@link OfferAmount}. */
internal class OfferAmountJsonAdapter(moshi: Moshi) : JsonAdapter<OfferAmount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount_in_cents",
      "currency_code")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "amountInCents")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "currencyCode")

  @Volatile
  private var constructorRef: Constructor<OfferAmount>? = null

  override fun fromJson(reader: JsonReader): OfferAmount {
    var amountInCents: Int? = null
    var currencyCode: String? = null
    // Bit 0 is cleared by amount_in_cents and bit 1 by currency_code; a repeated key just
    // overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          amountInCents = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          currencyCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. Example: if only currency_code is given, the mask
    // is 0xfffffffe, so bit 0 makes the defaults constructor set amountInCents to its declared
    // default of null.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters were present
      OfferAmount(amountInCents, currencyCode)
    } else {
      val localConstructor: Constructor<OfferAmount> = this.constructorRef ?:
          OfferAmount::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          amountInCents,
          currencyCode,
          mask0,
          null
      )
    }
  }

  /**
   * Null fields are still handed to their adapters after the name is written; whether they appear
   * in the output depends on the writer's null serialization setting.
   */
  override fun toJson(writer: JsonWriter, value: OfferAmount?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount_in_cents")
    nullableIntAdapter.toJson(writer, value.amountInCents)
    writer.name("currency_code")
    nullableStringAdapter.toJson(writer, value.currencyCode)
    writer.endObject()
  }

  /**
   * 33 is the exact length: 21 for the prefix, 11 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OfferAmount").append(')') }
}
