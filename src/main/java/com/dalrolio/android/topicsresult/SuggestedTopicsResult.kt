package com.dalrolio.android.topicsresult

/** The answer to the topics suggested for a review's text. */
sealed class SuggestedTopicsResult {
    data class Success(val appModel: AppModel) : SuggestedTopicsResult()

    data class Failure(val error: Throwable) : SuggestedTopicsResult()

    /** The guidance text, its topics, how long to wait before asking again and whether they are shown at all. */
    data class AppModel(
        val suggestionText: String?,
        val suggestions: List<String>?,
        val minIntervalMillis: Long,
        val isEnabled: Boolean,
    )
}
