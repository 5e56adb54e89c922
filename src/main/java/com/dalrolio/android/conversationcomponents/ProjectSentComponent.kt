package com.dalrolio.android.conversationcomponents

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder

/**
 * The cell over a project's conversation saying the project was sent to the business, with the
 * hint the thread gives, and room under it.
 */
class ProjectSentComponent : Component() {
    private var hintText: String? = null
    private var bottomSpacing = 0

    /** Updates of the cell run on the main thread. */
    val handler = Handler(Looper.getMainLooper())

    fun setHintText(text: String) {
        hintText = text
    }

    fun setBottomSpacing(spacing: Int) {
        bottomSpacing = spacing
    }

    /** Shows the cell again for [hint]. */
    fun updateCellFor(hint: Any) {
        notifyDataChanged()
    }

    override fun getCount() = if (hintText.isNullOrEmpty()) 0 else 1

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = HintViewHolder::class.java

    override fun getPresenter(position: Int) = this

    override fun getItem(position: Int) = hintText

    class HintViewHolder : ComponentViewHolder<ProjectSentComponent, String>() {
        private lateinit var text: TextView

        override fun createView(parent: ViewGroup): View = TextView(parent.context).also { text = it }

        override fun bind(presenter: ProjectSentComponent, data: String) {
            text.text = data
            text.setPadding(0, 0, 0, presenter.bottomSpacing)
        }
    }
}
