package com.dalrolio.android.conversationcomponents

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder

/** The row under a thread's messages saying the other user is typing, while [isShowing]. */
class TypingIndicatorComponent(val context: Context) : Component() {
    var viewModel: TypingIndicatorViewModel? = null
    var isShowing = false

    override fun getCount() = if (isShowing && viewModel != null) 1 else 0

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = TypingViewHolder::class.java

    override fun getPresenter(position: Int) = this

    override fun getItem(position: Int) = viewModel

    class TypingViewHolder : ComponentViewHolder<TypingIndicatorComponent, TypingIndicatorViewModel>() {
        private lateinit var text: TextView

        override fun createView(parent: ViewGroup): View = TextView(parent.context).also { text = it }

        override fun bind(presenter: TypingIndicatorComponent, data: TypingIndicatorViewModel) {
            text.text = text.context.getString(R.string.user_is_typing, data.userName)
        }
    }
}
