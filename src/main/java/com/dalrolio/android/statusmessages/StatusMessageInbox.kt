package com.dalrolio.android.statusmessages

import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.styleguide.widgets.MessageAlertBox

/** Shows the unread messages that have text, each in a message box of its own style. */
class StatusMessageInbox(messages: List<StatusMessage>) : Component() {

    private val shown = messages.filter { !it.isRead && it.hasText }

    override fun getCount(): Int = shown.size

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = StatusMessageViewHolder::class.java

    override fun getPresenter(position: Int): Any? = null

    override fun getItem(position: Int): Any = shown[position]

    class StatusMessageViewHolder : ComponentViewHolder<Any?, StatusMessage>() {
        private lateinit var frame: FrameLayout

        override fun createView(parent: ViewGroup): FrameLayout {
            frame = FrameLayout(parent.context)
            return frame
        }

        override fun bind(presenter: Any?, data: StatusMessage) {
            // The box's style is read when it is built, so each message gets a box of its own.
            val box = MessageAlertBox(frame.context, null, data.statusType)
            box.setTitle(data.lightbulbMessage)
            box.setSubtitle(data.reviewMessage)
            frame.removeAllViews()
            frame.addView(box)
        }
    }
}
