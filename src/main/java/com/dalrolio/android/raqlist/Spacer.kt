package com.dalrolio.android.raqlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.raqcontract.SearchOtherServicesEvent

/** The end of the select-service list: the link to search other services, sent on [eventBus] when tapped. */
class Spacer(private val eventBus: EventBusRx) : Component() {

    fun onSearchOtherServicesClicked() {
        eventBus.sendEvent(SearchOtherServicesEvent)
    }

    override fun getCount(): Int = 1

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = SearchOtherServicesViewHolder::class.java

    override fun getPresenter(position: Int): Any = this

    override fun getItem(position: Int): Any = this

    class SearchOtherServicesViewHolder : ComponentViewHolder<Spacer, Any>() {
        private lateinit var link: TextView

        override fun createView(parent: ViewGroup): View {
            link = View.inflate(parent.context, R.layout.projects_list_item, null) as TextView
            link.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            link.setText(R.string.raq_search_other_services)
            return link
        }

        override fun bind(presenter: Spacer, data: Any) {
            link.setOnClickListener { presenter.onSearchOtherServicesClicked() }
        }
    }
}
