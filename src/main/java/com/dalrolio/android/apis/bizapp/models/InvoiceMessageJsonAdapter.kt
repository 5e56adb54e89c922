/*
 * Converts InvoiceMessage to and from a JSON object with seven required keys. It uses one shared
 * string adapter for the five string properties, plus int and InvoiceStatusEnum adapters from the
 * Moshi instance. Reading stores each recognised value in a nullable local and skips unknown keys,
 * and after the object closes it builds the message only if every local is set. Writing emits all
 * seven keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("GeneratedCodeFormatting")
public class InvoiceMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvoiceMessage>() {
  /**
   * The index order here must match the when branches in fromJson, from discriminator_type at 0
   * through invoice_status at 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discriminator_type",
      "fallback_text", "amount", "currency_code", "description", "id", "invoice_status")

  /**
   * Shared by discriminatorType, fallbackText, currencyCode, description and id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "discriminatorType")

  /**
   * Looked up with the primitive int class so values map to a non-null Kotlin Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "amount")

  private val invoiceStatusEnumAdapter: JsonAdapter<InvoiceStatusEnum> =
      moshi.adapter(InvoiceStatusEnum::class.java, emptySet(), "invoiceStatus")

  public override fun toString(): String = "GeneratedJsonAdapter(InvoiceMessage)"

  /**
   * Each property passes two checks: a JSON null fails at its branch with unexpectedNull, and a
   * key that never appears fails at construction with missingProperty. For example, {"amount":
   * null} fails at index 2, while an object lacking amount entirely fails only after endObject.
   */
  public override fun fromJson(reader: JsonReader): InvoiceMessage {
    var discriminatorType: String? = null
    var fallbackText: String? = null
    var amount: Int? = null
    var currencyCode: String? = null
    var description: String? = null
    var id: String? = null
    var invoiceStatus: InvoiceStatusEnum? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> discriminatorType = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("discriminatorType", "discriminator_type", reader)
        1 -> fallbackText = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("fallbackText", "fallback_text", reader)
        2 -> amount = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("amount", "amount", reader)
        3 -> currencyCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("currencyCode", "currency_code", reader)
        4 -> description = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("description", "description", reader)
        5 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        // The status string is mapped through the @Json names declared on InvoiceStatusEnum.
        6 -> invoiceStatus = invoiceStatusEnumAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("invoiceStatus", "invoice_status", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No property has a default, so no mask or defaults constructor is needed, and the first
    // missing key in argument order supplies the error.
    return InvoiceMessage(
      discriminatorType = discriminatorType ?: throw Util.missingProperty("discriminatorType",
          "discriminator_type", reader),
      fallbackText = fallbackText ?: throw Util.missingProperty("fallbackText", "fallback_text",
          reader),
      amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
      currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currency_code",
          reader),
      `description` = description ?: throw Util.missingProperty("description", "description",
          reader),
      id = id ?: throw Util.missingProperty("id", "id", reader),
      invoiceStatus = invoiceStatus ?: throw Util.missingProperty("invoiceStatus",
          "invoice_status", reader),
    )
  }

  /**
   * Every property is non-null, so each of the seven names is always followed by a value.
   */
  public override fun toJson(writer: JsonWriter, `value`: InvoiceMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discriminator_type")
    stringAdapter.toJson(writer, value.discriminatorType)
    writer.name("fallback_text")
    stringAdapter.toJson(writer, value.fallbackText)
    writer.name("amount")
    intAdapter.toJson(writer, value.amount)
    writer.name("currency_code")
    stringAdapter.toJson(writer, value.currencyCode)
    writer.name("description")
    stringAdapter.toJson(writer, value.`description`)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("invoice_status")
    invoiceStatusEnumAdapter.toJson(writer, value.invoiceStatus)
    writer.endObject()
  }
}
