package com.dalrolio.android.consumer.feature.bizpageaskanything

import com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui.BizPageAskAnythingSduiEvent

/** What the ask anything screen shows. */
sealed class BizPageAskAnythingVisualState {
    /** The conversation's [messages] so far; [isWaiting] while an answer is on its way. */
    data class Conversation(val messages: List<BizPageAskAnythingSduiEvent>, val isWaiting: Boolean) : BizPageAskAnythingVisualState()

    data class OpenUrl(val url: String) : BizPageAskAnythingVisualState()

    data class ShowToast(val message: String) : BizPageAskAnythingVisualState()
}
