package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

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
  @JsonName(name = "appointment_confirmation") val appointmentConfirmation: AppointmentConfirmation? = null,
  @JsonName(name = "attachment_ids") val attachmentIds: List<String>?= null,
  @JsonName(name = "invoice") val invoice: MessagingInvoice? = null,
  @JsonName(name = "is_from_structured_response_composer") val isFromStructuredResponseComposer: Boolean? = null,
  @JsonName(name = "offline_payment") val offlinePayment: OfflinePayment? = null,
  @JsonName(name = "project_quote") val projectQuote: ProjectQuote? = null,
  @JsonName(name = "text") val text: String? = null
)
