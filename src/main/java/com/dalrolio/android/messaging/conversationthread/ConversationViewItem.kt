/*
 * Gives conversation-thread items a common shape: a string id plus an ItemType value that says
 * which kind of item it is, which code handling the thread can branch on.
 */
package com.dalrolio.android.messaging.conversationthread

/**
 * A common interface implemented by the items of a conversation thread,
 * such as [MessageViewItem].
 */
interface ConversationViewItem {

    val id: String

    val itemType: ItemType

    /**
     * MessageViewItem's mapping never yields ADDITIONAL_BIZ_INFO_REVIEWS or
     * ADDITIONAL_BIZ_INFO_GEMS.
     */
    enum class ItemType {
        TEXT,
        ATTACHMENT_GROUPING,
        QUOTE_WITH_TEXT,
        QUOTE_WITH_AVAILABILITY,
        INVOICE,
        INVOICE_V2,
        PAYMENT,
        OFFLINE_PAYMENT,
        APPOINTMENT_CONFIRMATION,
        QUOTE,
        QUOTE_WITH_AVAILABILITY_V2,
        QUOTE_AVAILABILITY_USER_CONFIRMATION,
        QUOTE_AVAILABILITY_USER_CONFIRMATION_CANCELED,
        ADDITIONAL_BIZ_INFO_REVIEWS,
        ADDITIONAL_BIZ_INFO_GEMS,
        LEADING_MESSAGE,
        TRAILING_MESSAGE,
        CENTER_MESSAGE,
    }
}
