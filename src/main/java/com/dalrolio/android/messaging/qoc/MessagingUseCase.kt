/*
 * Maps each messaging use case to its string form; fromString reverses this by exact,
 * case-sensitive match.
 */
package com.dalrolio.android.messaging.qoc

enum class MessagingUseCase(val stringVal: String) {
    REQUEST_A_QUOTE("request_quote"),
    REQUEST_A_CONSULTATION("request_consultation"),
    REQUEST_AN_APPOINTMENT("request_appointment"),
    REQUEST_INFORMATION("request_information"),
    CONTACT_AGENT("contact_agent"),
    MESSAGE_BUSINESS("message_business"),
    REQUEST_VIRTUAL_CONSULTATION("request_virtual_consultation");

    companion object {
        fun fromString(string: String): MessagingUseCase {
            // Any string with no exact match, such as "Request_Quote", falls back to
            // REQUEST_A_QUOTE instead of failing.
            return values().find { it.stringVal == string } ?: REQUEST_A_QUOTE
        }
    }
}
