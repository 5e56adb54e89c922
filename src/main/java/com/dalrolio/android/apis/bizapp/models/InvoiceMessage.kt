/*
 * Holds an invoice message: a discriminator, fallback text, an integer amount with its currency
 * code, a description, an id and a status. All seven properties are required and non-null, so
 * every JSON key must appear.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class InvoiceMessage(
  @Json(name = "discriminator_type")
  public val discriminatorType: String,
  @Json(name = "fallback_text")
  public val fallbackText: String,
  @Json(name = "amount")
  public val amount: Int,
  @Json(name = "currency_code")
  public val currencyCode: String,
  @Json(name = "description")
  public val `description`: String,
  @Json(name = "id")
  public val id: String,
  @Json(name = "invoice_status")
  public val invoiceStatus: InvoiceStatusEnum,
)
