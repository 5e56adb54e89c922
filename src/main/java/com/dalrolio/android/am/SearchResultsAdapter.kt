package com.dalrolio.android.am

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.bizonboard.searchbusiness.data.Business
import com.dalrolio.android.qh.ComponentFactory
import com.dalrolio.android.xl.SearchViewModel

/**
 * The businesses found, one row each (a tap picks the business), and under them, when there are
 * more, a footer that loads the next page.
 */
class SearchResultsAdapter(viewModel: SearchViewModel) : ComponentGroup() {
    val businessList = BusinessList(viewModel)
    val footerComponent: Component = ComponentFactory(viewModel, FooterViewHolder::class.java)

    init {
        addComponent(businessList)
    }

    fun hasChild(component: Component) = containsComponent(component)

    fun addChild(component: Component) = addComponent(component)

    fun removeChild(component: Component) = removeComponent(component)

    class BusinessList(private val viewModel: SearchViewModel) : Component() {
        var businesses: List<Business> = emptyList()
            set(value) {
                field = value
                notifyDataChanged()
            }

        override fun getCount() = businesses.size

        override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = BusinessViewHolder::class.java

        override fun getPresenter(position: Int): Any = viewModel

        override fun getItem(position: Int): Any = businesses[position]
    }

    class BusinessViewHolder : ComponentViewHolder<SearchViewModel, Business>() {
        private lateinit var name: TextView
        private lateinit var address: TextView
        private lateinit var itemView: View

        override fun createView(parent: ViewGroup): View {
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.biz_onboard_search_result_business, parent, false)
            name = itemView.findViewById(R.id.businessName)
            address = itemView.findViewById(R.id.businessAddress)
            return itemView
        }

        override fun bind(presenter: SearchViewModel, data: Business) {
            name.text = data.name
            address.text = data.address
            itemView.setOnClickListener { presenter.onBusinessClicked(data) }
        }
    }

    class FooterViewHolder : ComponentViewHolder<SearchViewModel, Any?>() {
        private lateinit var itemView: View

        override fun createView(parent: ViewGroup): View {
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.biz_onboard_search_results_footer, parent, false)
            return itemView
        }

        override fun bind(presenter: SearchViewModel, data: Any?) {
            itemView.setOnClickListener { presenter.loadMore() }
        }
    }
}
