/*
 * Converts OfflinePaymentMessage to and from a JSON object with five required keys, and shares one
 * String adapter among discriminator_type, fallback_text and description. fromJson fills local
 * nullable slots while it scans the keys in any order. It builds the message only after the JSON
 * object closes, and throws if any slot is still empty. toJson writes the five keys in declaration
 * order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/** Generated JSON adapter for {@link OfflinePaymentMessage}. */
internal class OfflinePaymentMessageJsonAdapter(moshi: Moshi) : JsonAdapter<OfflinePaymentMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("discriminator_type", "fallback_text",
      "amount", "description", "paid_at")

  /**
   * Used for all three String properties, although its name argument mentions only
   * discriminatorType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "discriminatorType")

  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "amount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "paidAt")

  public override fun fromJson(reader: JsonReader): OfflinePaymentMessage {
    var discriminatorType: String? = null
    var fallbackText: String? = null
    var amount: Money? = null
    var description: String? = null
    var paidAt: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A known key whose value is JSON null fails at once through unexpectedNull, which names
      // both the Kotlin property and the JSON key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // The discriminator value is accepted as any string; nothing here compares it with
        // expected values.
        0 -> discriminatorType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discriminatorType",
            "discriminator_type", reader)
        1 -> fallbackText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fallbackText",
            "fallback_text", reader)
        2 -> amount = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        4 -> paidAt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paidAt", "paid_at", reader)
      }
    }
    reader.endObject()
    // Absent keys are checked in property order, so if both amount and paid_at are missing, the
    // exception names amount.
    return OfflinePaymentMessage(
        discriminatorType = discriminatorType ?: throw Util.missingProperty("discriminatorType",
            "discriminator_type", reader),
        fallbackText = fallbackText ?: throw Util.missingProperty("fallbackText", "fallback_text",
            reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        paidAt = paidAt ?: throw Util.missingProperty("paidAt", "paid_at", reader)
    )
  }

  /**
   * Throws instead of writing JSON null, so a caller that may hold null needs the adapter's
   * nullSafe() wrapper.
   */
  public override fun toJson(writer: JsonWriter, value: OfflinePaymentMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discriminator_type")
    stringAdapter.toJson(writer, value.discriminatorType)
    writer.name("fallback_text")
    stringAdapter.toJson(writer, value.fallbackText)
    writer.name("amount")
    moneyAdapter.toJson(writer, value.amount)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("paid_at")
    intAdapter.toJson(writer, value.paidAt)
    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("OfflinePaymentMessage").append(')') }
}
