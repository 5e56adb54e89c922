/*
 * Answers every QuestionsListener call shown with an empty result: a date range of two nulls, no
 * answer for any question id, and no action on calendar setup or answer changes.
 * QocTaxonomyFragment delegates to it and overrides only onAnswerChanged.
 */
package com.dalrolio.android.messaging.qoc.jobstaxonomy

import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.dalrolio.android.answers.QuestionAnswer as UserAnswer
import com.dalrolio.android.questionlistener.QuestionsListener

class NoOpQocListener : QuestionsListener {
    override fun getDateRange(): androidx.core.util.Pair<String, String> {
        // Both ends are null, so callers get a Pair with no start or end rather than a null Pair.
        return androidx.core.util.Pair(null, null)
    }

    override fun getAnswer(questionId: String): UserAnswer? {
        return null
    }

    override fun setupCalendar(view: MaterialCalendarView) {}
    override fun onAnswerChanged(answer: UserAnswer) {}
}
