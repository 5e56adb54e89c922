package com.dalrolio.android.reviewquestions

import android.content.Context
import android.view.View
import android.widget.TextView

/** Makes the view of each question of a [QuestionsFlow]. */
interface ReviewQuestionComponentFactory {
    fun createQuestionView(context: Context, question: String): View

    /** Each question as a line of text. */
    class Default : ReviewQuestionComponentFactory {
        override fun createQuestionView(context: Context, question: String): View =
            TextView(context).apply { text = question }
    }
}
