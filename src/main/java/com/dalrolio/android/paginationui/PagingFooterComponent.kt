package com.dalrolio.android.paginationui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.projectscomponents.LoadingFooterPresenter
import com.dalrolio.android.projectscomponents.LoadingFooterViewModel

/**
 * The row under a paged list: while a page after the first fails to load it says so, and a tap
 * loads that page again; otherwise it shows nothing.
 */
class PagingFooterComponent(
    private val viewModel: LoadingFooterViewModel,
    private val presenter: LoadingFooterPresenter,
) : Component() {

    /** Shows [error], or hides the row when it is null. */
    fun publishError(error: Throwable?) {
        if (viewModel.error !== error) {
            viewModel.error = error
            notifyDataChanged()
        }
    }

    override fun getCount(): Int = if (viewModel.error == null) 0 else 1

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = FooterViewHolder::class.java

    override fun getPresenter(position: Int): Any = presenter

    override fun getItem(position: Int): Any = viewModel

    class FooterViewHolder : ComponentViewHolder<LoadingFooterPresenter, LoadingFooterViewModel>() {
        private lateinit var text: TextView

        override fun createView(parent: ViewGroup): View {
            text = TextView(parent.context)
            text.gravity = Gravity.CENTER
            text.setText(R.string.projects_page_failed_tap_to_retry)
            text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return text
        }

        override fun bind(presenter: LoadingFooterPresenter, data: LoadingFooterViewModel) {
            text.setOnClickListener { presenter.onRetryClicked() }
        }
    }
}
