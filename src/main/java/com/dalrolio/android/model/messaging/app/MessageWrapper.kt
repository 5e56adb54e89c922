package com.dalrolio.android.model.messaging.app

import com.dalrolio.android.appointments.FixedAppointmentSchedule
import com.dalrolio.android.model.network.ConversationMessage
import com.dalrolio.android.model.network.UserTiny
import java.util.Date

/**
 * A message of a conversation as its thread shows it: its id, the kind of row it is, its text and
 * time, and whether the user wrote it (the user's own messages trail, the others' lead).
 */
data class MessageWrapper(
    val id: String,
    val type: Type,
    val text: CharSequence?,
    val createdDate: Date?,
    val isFromUser: Boolean,
    val sender: Any? = null,
    val sduiContent: com.dalrolio.android.apis.bizapp.models.MessageSDUIContent? = null,
    /** The addresses of the photos attached to the message. */
    val photoUrls: List<String> = emptyList()
) {
    enum class Type {
        TEXT,
        ATTACHMENT_GROUPING,
        QUOTE_WITH_TEXT,
        QUOTE_WITH_AVAILABILITY,
        INVOICE,
        INVOICE_V2,
        PAYMENT,
        QUOTE,
        OFFLINE_PAYMENT,
        APPOINTMENT_CONFIRMATION,
        QUOTE_WITH_AVAILABILITY_V2,
        QUOTE_AVAILABILITY_USER_CONFIRMATION,
        QUOTE_AVAILABILITY_USER_CONFIRMATION_CANCELED,
        TRAILING_MESSAGE,
        CENTER_MESSAGE,
        LEADING_MESSAGE
    }

    /** The appointment an appointment message sets, if any. */
    var appointmentSchedule: FixedAppointmentSchedule? = null

    companion object {
        /** A message of the conversation, its text and photos; [userId] is the signed-in user's. */
        @JvmStatic
        fun fromMessage(message: ConversationMessage, userId: String?): MessageWrapper {
            val fromUser = userId != null && userId == (message.author as? UserTiny)?.id
            return MessageWrapper(
                message.id,
                if (fromUser) Type.TRAILING_MESSAGE else Type.LEADING_MESSAGE,
                message.wrappedText,
                message.createdDate,
                fromUser,
                message.author,
                photoUrls = message.attachments.orEmpty().mapNotNull { it.url }
            )
        }
    }
}
