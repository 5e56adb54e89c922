/*
 * Reads and writes a MessageContentBody as a JSON object with seven optional snake_case keys.
 * fromJson stores each value it meets in a local variable and clears that key's bit in an int
 * mask. After the object closes, the mask decides the path. If every key was read, it calls the
 * normal constructor with all seven values. Otherwise it calls a reflective constructor that fills
 * unread properties with their declared defaults. That constructor is looked up on first need and
 * cached in a volatile field for later calls. toJson writes all seven keys in a fixed order, null
 * values included.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageContentBodyJsonAdapter(moshi: Moshi) : JsonAdapter<MessageContentBody>() {
  /**
   * Volatile so that a constructor cached by one thread is visible to others. If two first calls
   * overlap, each looks it up and the later store wins.
   */
  @Volatile
  private var constructorRef: Constructor<MessageContentBody>? = null

  /**
   * Each name's position here is both the index selectName returns and the bit cleared in mask0,
   * so reordering must update the when branches and the masks together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appointment_confirmation",
      "attachment_ids", "invoice", "is_from_structured_response_composer", "offline_payment",
      "project_quote", "text")

  private val nullableAppointmentConfirmationAdapter: JsonAdapter<AppointmentConfirmation?> =
      moshi.adapter(AppointmentConfirmation::class.java, emptySet(), "appointmentConfirmation")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "attachmentIds")

  private val nullableMessagingInvoiceAdapter: JsonAdapter<MessagingInvoice?> =
      moshi.adapter(MessagingInvoice::class.java, emptySet(), "invoice")

  /**
   * javaObjectType requests the boxed Boolean so that this adapter can yield null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFromStructuredResponseComposer")

  private val nullableOfflinePaymentAdapter: JsonAdapter<OfflinePayment?> =
      moshi.adapter(OfflinePayment::class.java, emptySet(), "offlinePayment")

  private val nullableProjectQuoteAdapter: JsonAdapter<ProjectQuote?> =
      moshi.adapter(ProjectQuote::class.java, emptySet(), "projectQuote")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): MessageContentBody {
    var appointmentConfirmation: AppointmentConfirmation? = null
    var attachmentIds: List<String>? = null
    var invoice: MessagingInvoice? = null
    var isFromStructuredResponseComposer: Boolean? = null
    var offlinePayment: OfflinePayment? = null
    var projectQuote: ProjectQuote? = null
    var text: String? = null
    // Each bit cleared marks a parameter that was read from the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appointmentConfirmation = nullableAppointmentConfirmationAdapter.fromJson(reader)
          // Clears bit 0: 0xfffffffe is all ones except bit 0, and branch n clears bit n the same
          // way. An explicit JSON null still clears the bit, so the property gets null rather than
          // its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          attachmentIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          invoice = nullableMessagingInvoiceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isFromStructuredResponseComposer = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          offlinePayment = nullableOfflinePaymentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          projectQuote = nullableProjectQuoteAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, meaning every key was read at least once.
    // For example, a body with only text gives mask0 = 0xffffffbf; bits 0 to 5 are still set, so
    // the else branch runs.
    if (mask0 == 0xffffff80.toInt()) {
      // Every parameter was present, so the primary constructor can be used.
      return MessageContentBody(
          appointmentConfirmation = appointmentConfirmation,
          attachmentIds = attachmentIds,
          invoice = invoice,
          isFromStructuredResponseComposer = isFromStructuredResponseComposer,
          offlinePayment = offlinePayment,
          projectQuote = projectQuote,
          text = text
      )
    } else {
      // Missing parameters take their defaults through the synthetic constructor.
      val localConstructor: Constructor<MessageContentBody> = this.constructorRef
          ?: MessageContentBody::class.java.getDeclaredConstructor(
              AppointmentConfirmation::class.java, List::class.java, MessagingInvoice::class.java,
              Boolean::class.javaObjectType, OfflinePayment::class.java, ProjectQuote::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order. Kotlin gives the default to each
      // parameter whose bit is still set in the mask and ignores the value passed for it. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          appointmentConfirmation,
          attachmentIds,
          invoice,
          isFromStructuredResponseComposer,
          offlinePayment,
          projectQuote,
          text,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MessageContentBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written even when null. A null value becomes JSON null, or it is dropped
    // along with its name, depending on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("appointment_confirmation")
    nullableAppointmentConfirmationAdapter.toJson(writer, value_.appointmentConfirmation)
    writer.name("attachment_ids")
    nullableListOfStringAdapter.toJson(writer, value_.attachmentIds)
    writer.name("invoice")
    nullableMessagingInvoiceAdapter.toJson(writer, value_.invoice)
    writer.name("is_from_structured_response_composer")
    nullableBooleanAdapter.toJson(writer, value_.isFromStructuredResponseComposer)
    writer.name("offline_payment")
    nullableOfflinePaymentAdapter.toJson(writer, value_.offlinePayment)
    writer.name("project_quote")
    nullableProjectQuoteAdapter.toJson(writer, value_.projectQuote)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length of GeneratedJsonAdapter(MessageContentBody): 21 + 18 + 1
   * characters.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("MessageContentBody").append(')')
  }
}
