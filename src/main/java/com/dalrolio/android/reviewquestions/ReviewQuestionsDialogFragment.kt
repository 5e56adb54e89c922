package com.dalrolio.android.reviewquestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** A full-screen dialog ([themeRes]) asking the questions of a [QuestionsFlow]; closing it tells the [listener]. */
class ReviewQuestionsDialogFragment(private val themeRes: Int) : DialogFragment() {

    /** Told when the user is done with the questions. */
    interface Listener {
        fun onQuestionsFlowClosed() {
        }
    }

    /** Told of the action the questions lead to, with the questions answered. */
    interface FlowActionListener {
        fun onFlowAction(flowAction: com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent.FlowAction, plahQuestions: ArrayList<*>)
    }

    var questionsData: QuestionsFlow? = null
    var listener: Listener? = null
    var componentFactory: ReviewQuestionComponentFactory = ReviewQuestionComponentFactory.Default()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, themeRes)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val flow = questionsData ?: return content
        content.addView(TextView(inflater.context).apply { text = flow.title })
        flow.questions.forEach { content.addView(componentFactory.createQuestionView(inflater.context, it)) }
        return content
    }

    override fun onDestroy() {
        super.onDestroy()
        listener?.onQuestionsFlowClosed()
    }
}
