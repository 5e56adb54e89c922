package com.dalrolio.android.reviewquestions

/** The questions a business asks after a job, shown one after the other under [title]. */
data class QuestionsFlow(val title: String?, val questions: List<String>)
