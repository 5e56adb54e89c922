package com.dalrolio.android.consumer.feature.bizpageaskanything

/** What the ask anything screen's content tells its presenter. */
sealed class BizPageAskAnythingEvent {
    /** The consumer asked [text]. */
    data class QuestionSubmitted(val text: String) : BizPageAskAnythingEvent()

    /** A message's link [url] was tapped. */
    data class LinkClicked(val url: String) : BizPageAskAnythingEvent()
}
