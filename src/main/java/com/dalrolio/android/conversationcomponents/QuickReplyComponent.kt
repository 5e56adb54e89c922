package com.dalrolio.android.conversationcomponents

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.messaging.ViewEventBus
import com.dalrolio.android.messaging.conversationthread.ConversationThreadState
import com.dalrolio.android.messagingmodels.QuickReplyOptions

/**
 * The replies a thread suggests, in a row of buttons under its messages; a tapped one asks the
 * thread to put its text into the composer.
 */
class QuickReplyComponent(private val eventBus: ViewEventBus) : Component() {
    val quickReplies: MutableList<QuickReplyOptions.Option> = ArrayList()

    override fun getCount() = if (quickReplies.isEmpty()) 0 else 1

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = QuickRepliesViewHolder::class.java

    override fun getPresenter(position: Int) = this

    override fun getItem(position: Int) = quickReplies

    fun onQuickReplyClicked(index: Int) {
        eventBus.bus.postState(ConversationThreadState.SuggestedActionClicked(index))
    }

    class QuickRepliesViewHolder : ComponentViewHolder<QuickReplyComponent, List<QuickReplyOptions.Option>>() {
        private lateinit var row: LinearLayout

        override fun createView(parent: ViewGroup): View = LinearLayout(parent.context).also { row = it }

        override fun bind(presenter: QuickReplyComponent, data: List<QuickReplyOptions.Option>) {
            row.removeAllViews()
            data.forEachIndexed { index, option ->
                row.addView(Button(row.context).apply {
                    setText(option.messageId)
                    setOnClickListener { presenter.onQuickReplyClicked(index) }
                })
            }
        }
    }
}
