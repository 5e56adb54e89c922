package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @param appointmentConfirmation - AppointmentConfirmation details
 * @param attachmentIds - List of attachment ids
 * @param invoice - messaging invoice
 * @param isFromStructuredResponseComposer - is from structured response composer
 * @param offlinePayment - offline payment
 * @param projectQuote - project quote
 * @param text - text message
 */
@JsonClass(generateAdapter = true)
data class MessageContentBody(
  @Json(name = "appointment_confirmation") val appointmentConfirmation: AppointmentConfirmation? = null,
  @Json(name = "attachment_ids") val attachmentIds: List<String>?= null,
  @Json(name = "invoice") val invoice: MessagingInvoice? = null,
  @Json(name = "is_from_structured_response_composer") val isFromStructuredResponseComposer: Boolean? = null,
  @Json(name = "offline_payment") val offlinePayment: OfflinePayment? = null,
  @Json(name = "project_quote") val projectQuote: ProjectQuote? = null,
  @Json(name = "text") val text: String? = null
)
