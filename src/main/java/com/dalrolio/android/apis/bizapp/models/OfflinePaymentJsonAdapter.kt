/*
 * Converts OfflinePayment to and from a JSON object whose amount, description and paid_at keys are
 * all required, passing amount to the Amount adapter from Moshi. fromJson accepts the keys in any
 * order and skips unknown ones. It builds the object directly once the JSON object closes, because
 * the class has no defaults to fill in.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/** Generated JSON adapter for {@link OfflinePayment}. */
internal class OfflinePaymentJsonAdapter(moshi: Moshi) : JsonAdapter<OfflinePayment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "description",
      "paid_at")

  private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java, emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * Built for the primitive Int type, which matches the non-null paidAt property.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "paidAt")

  public override fun fromJson(reader: JsonReader): OfflinePayment {
    var amount: Amount? = null
    var description: String? = null
    var paidAt: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // JSON null for a known key throws unexpectedNull at once; a repeated key replaces the
      // earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        2 -> paidAt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paidAt", "paid_at", reader)
      }
    }
    reader.endObject()
    // Each absent key throws missingProperty, checked in the order amount, description, paid_at,
    // so only the first missing key is reported.
    return OfflinePayment(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        paidAt = paidAt ?: throw Util.missingProperty("paidAt", "paid_at", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: OfflinePayment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("paid_at")
    intAdapter.toJson(writer, value.paidAt)
    writer.endObject()
  }

  /**
   * 36 is the exact length: 21 for the prefix, 14 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OfflinePayment").append(')') }
}
