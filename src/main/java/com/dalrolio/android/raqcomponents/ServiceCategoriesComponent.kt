package com.dalrolio.android.raqcomponents

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.events.EventState

/** The service categories, a row each; a tapped row is sent on [eventBus] as an [EventState] of its category. */
class ServiceCategoriesComponent(
    private val eventBus: EventBusRx,
    private val categories: List<ServiceCategory>,
) : Component() {

    fun onCategoryClicked(category: ServiceCategory) {
        eventBus.sendEvent(EventState(category))
    }

    override fun getCount(): Int = categories.size

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = CategoryViewHolder::class.java

    override fun getPresenter(position: Int): Any = this

    override fun getItem(position: Int): Any = categories[position]

    class CategoryViewHolder : ComponentViewHolder<ServiceCategoriesComponent, ServiceCategory>() {
        private lateinit var name: TextView

        override fun createView(parent: ViewGroup): View {
            name = View.inflate(parent.context, R.layout.projects_list_item, null) as TextView
            name.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return name
        }

        override fun bind(presenter: ServiceCategoriesComponent, data: ServiceCategory) {
            name.text = data.name
            name.setOnClickListener { presenter.onCategoryClicked(data) }
        }
    }
}
