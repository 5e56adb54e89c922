/*
 * Pairs each chat instrumentation event with a slash-separated path string, and returns that
 * string from toString in place of the constant's name.
 */
package com.dalrolio.android.consumer.featurelib.chat.analytics

/**
 * Define the events for chat / AskAnything instrumentation.
 * The naming convention: ask_anything/[category]/[actionable]
 *
 */
enum class ChatBunsenLogEvent(private val eventName: String) {

    PROMPTS_VIEW("ask_anything/prompts/prompts_view"),
    PROMPT_CLICKED("ask_anything/prompts/prompt_click"),
    QUESTION_SUBMITTED("ask_anything/message/question_submitted"),
    ANSWER_RECEIVED("ask_anything/message/answer_received"),
    HELPFUL_BUTTON_CLICKED("ask_anything/feedback/helpful"),
    UNHELPFUL_BUTTON_CLICKED("ask_anything/feedback/not_helpful"),
    RETRY_BUTTON_CLICKED("ask_anything/message/retry_button_click");

    /**
     * String templates therefore yield the path, e.g. ask_anything/feedback/helpful for
     * HELPFUL_BUTTON_CLICKED, while name and valueOf still use the constant name.
     */
    override fun toString(): String = eventName
}
