/*
 * Adapts a MessageWrapper into a conversation item by pairing it with a delivery status and an
 * optional SDUI component. The id and item type are both derived from the wrapped message once, at
 * construction. Equality, hashing and toString are written out by hand over the three constructor
 * values, much as a data class would generate them.
 */
package com.dalrolio.android.messaging.conversationthread

import com.dalrolio.android.model.messaging.app.MessageWrapper
import com.dalrolio.android.sdui.SduiComponent

/**
 * Conversation view item wrapping a [MessageWrapper] together with its
 * delivery status and an optional SDUI component.
 */
class MessageViewItem(
    val messageWrapper: MessageWrapper,
    val status: MessageStatus,
    val sduiComponent: SduiComponent?
) : ConversationViewItem {

    /**
     * Copied from the wrapper when the item is built, so it reflects the wrapper's id at that
     * moment.
     */
    override val id = messageWrapper.id
    /**
     * An exhaustive when expression with no else branch, so adding a MessageWrapper.Type constant
     * without a matching branch here stops compilation rather than falling through at runtime.
     */
    override val itemType = when (messageWrapper.type) {
        MessageWrapper.Type.TEXT -> ConversationViewItem.ItemType.TEXT
        MessageWrapper.Type.ATTACHMENT_GROUPING -> ConversationViewItem.ItemType.ATTACHMENT_GROUPING
        MessageWrapper.Type.QUOTE_WITH_TEXT -> ConversationViewItem.ItemType.QUOTE_WITH_TEXT
        MessageWrapper.Type.QUOTE_WITH_AVAILABILITY -> ConversationViewItem.ItemType.QUOTE_WITH_AVAILABILITY
        MessageWrapper.Type.INVOICE -> ConversationViewItem.ItemType.INVOICE
        MessageWrapper.Type.INVOICE_V2 -> ConversationViewItem.ItemType.INVOICE_V2
        MessageWrapper.Type.PAYMENT -> ConversationViewItem.ItemType.PAYMENT
        MessageWrapper.Type.QUOTE -> ConversationViewItem.ItemType.QUOTE
        MessageWrapper.Type.OFFLINE_PAYMENT -> ConversationViewItem.ItemType.OFFLINE_PAYMENT
        MessageWrapper.Type.APPOINTMENT_CONFIRMATION -> ConversationViewItem.ItemType.APPOINTMENT_CONFIRMATION
        MessageWrapper.Type.QUOTE_WITH_AVAILABILITY_V2 -> ConversationViewItem.ItemType.QUOTE_WITH_AVAILABILITY_V2
        MessageWrapper.Type.QUOTE_AVAILABILITY_USER_CONFIRMATION -> ConversationViewItem.ItemType.QUOTE_AVAILABILITY_USER_CONFIRMATION
        MessageWrapper.Type.QUOTE_AVAILABILITY_USER_CONFIRMATION_CANCELED ->
            ConversationViewItem.ItemType.QUOTE_AVAILABILITY_USER_CONFIRMATION_CANCELED
        MessageWrapper.Type.TRAILING_MESSAGE -> ConversationViewItem.ItemType.TRAILING_MESSAGE
        MessageWrapper.Type.CENTER_MESSAGE -> ConversationViewItem.ItemType.CENTER_MESSAGE
        MessageWrapper.Type.LEADING_MESSAGE -> ConversationViewItem.ItemType.LEADING_MESSAGE
    }

    /**
     * Delivery state shown for a message; NONE is a distinct value rather than a null status.
     */
    enum class MessageStatus {
        SENDING,
        SENT,
        READ,
        NONE
    }

    /**
     * Compares all three constructor values; id and itemType are derived from messageWrapper, so
     * they need no separate check. Two items for the same message with SENT and READ status are
     * therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageViewItem) return false

        if (messageWrapper != other.messageWrapper) return false
        if (status != other.status) return false
        if (sduiComponent != other.sduiComponent) return false

        return true
    }

    /**
     * Folds the same three values as equals with the usual 31 multiplier, so equal items hash
     * alike; a null sduiComponent contributes 0.
     */
    override fun hashCode(): Int {
        var result = messageWrapper.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (sduiComponent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageViewItem(messageWrapper=$messageWrapper, status=$status, sduiComponent=$sduiComponent)"
    }
}
