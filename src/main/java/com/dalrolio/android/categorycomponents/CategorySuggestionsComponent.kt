package com.dalrolio.android.categorycomponents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.categories.CategorySuggestion
import com.dalrolio.android.components.ListComponent
import com.dalrolio.android.qh.ComponentFactory

/**
 * The categories offered for what the owner typed ([suggestionsComponent], a row each), or, when
 * none matched, the notice that none did ([emptyStateComponent]); the screen shows one of them.
 */
class CategorySuggestionsComponent(presenter: Presenter) : ComponentGroup() {

    interface Presenter {
        fun onSuggestionClicked(suggestion: CategorySuggestion)
    }

    val suggestionsComponent = ListComponent<Presenter, CategorySuggestion>(presenter, SuggestionViewHolder::class.java)
    val emptyStateComponent = ComponentFactory<Any?>(null, EmptyStateViewHolder::class.java)

    class SuggestionViewHolder : ComponentViewHolder<Presenter, CategorySuggestion>() {
        private lateinit var text: TextView

        override fun createView(parent: ViewGroup): View =
            LayoutInflater.from(parent.context).inflate(R.layout.biz_onboard_category_suggestion, parent, false).also {
                text = it.findViewById(R.id.categorySuggestion)
            }

        override fun bind(presenter: Presenter, data: CategorySuggestion) {
            text.text = data.text
            text.setOnClickListener { presenter.onSuggestionClicked(data) }
        }
    }

    class EmptyStateViewHolder : ComponentViewHolder<Any?, Any?>() {
        override fun createView(parent: ViewGroup): View =
            LayoutInflater.from(parent.context).inflate(R.layout.biz_onboard_categories_empty, parent, false)

        override fun bind(presenter: Any?, data: Any?) = Unit
    }
}
