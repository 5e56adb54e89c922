package com.dalrolio.android.categorycomponents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.categories.Category

/** A category picked for the new business: its name, and a button removing it. */
class SelectedCategoryViewHolder : ComponentViewHolder<SelectedCategoryViewHolder.Presenter, Category>() {

    interface Presenter {
        fun onRemoveCategoryClicked(category: Category)
    }

    private lateinit var name: TextView
    private lateinit var remove: View

    override fun createView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.biz_onboard_selected_category, parent, false).also {
            name = it.findViewById(R.id.categoryName)
            remove = it.findViewById(R.id.removeCategory)
        }

    override fun bind(presenter: Presenter, data: Category) {
        name.text = data.name
        remove.setOnClickListener { presenter.onRemoveCategoryClicked(data) }
    }
}
