package com.dalrolio.android.questionlistener

import androidx.core.util.Pair
import com.dalrolio.android.answers.QuestionAnswer
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

/** Hears the answers given on the pages of a questions pager and gives back those given before. */
interface QuestionsListener {
    /** The first and last day a date question may be answered with. */
    fun getDateRange(): Pair<String, String>

    fun getAnswer(questionId: String): QuestionAnswer?

    fun setupCalendar(view: MaterialCalendarView)

    fun onAnswerChanged(answer: QuestionAnswer)
}
