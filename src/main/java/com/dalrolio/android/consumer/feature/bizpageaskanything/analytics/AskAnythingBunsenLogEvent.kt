/*
 * Seven ask-anything logging events grouped by path prefix into prompts, message and feedback;
 * toString yields each constant's path.
 */
package com.dalrolio.android.consumer.feature.bizpageaskanything.analytics

enum class AskAnythingBunsenLogEvent(private val eventName: String) {
    PROMPTS_VIEW("ask_anything/prompts/prompts_view"),
    PROMPT_CLICKED("ask_anything/prompts/prompt_click"),
    QUESTION_SUBMITTED("ask_anything/message/question_submitted"),
    ANSWER_RECEIVED("ask_anything/message/answer_received"),
    HELPFUL_BUTTON_CLICKED("ask_anything/feedback/helpful"),
    UNHELPFUL_BUTTON_CLICKED("ask_anything/feedback/not_helpful"),
    RETRY_BUTTON_CLICKED("ask_anything/message/retry_button_click");

    override fun toString(): String {
        return eventName
    }
}
