/*
 * Pairs each call-to-action kind with its serverString text.
 */
package com.dalrolio.android.messaging.conversationthread

enum class CtaActionType(val serverString: String) {
    SHARE_FEEDBACK("share_feedback");

    companion object
}
