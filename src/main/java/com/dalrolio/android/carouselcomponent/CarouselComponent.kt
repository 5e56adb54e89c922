package com.dalrolio.android.carouselcomponent

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.bento.components.experimental.generic.carousel.v2appmodel.ContentItemV2AppModel
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.carousel.CarouselHeaderViewModel
import com.dalrolio.android.carousel.CarouselItem
import com.dalrolio.android.carousel.CarouselListener
import com.dalrolio.android.carousel.CarouselRouter
import com.dalrolio.android.carouselitems.CarouselItems

/** What a carousel shows: its header, its items, and what it is logged as. */
class CarouselViewModel(
    val header: CarouselHeaderViewModel,
    val items: CarouselItems,
    val subtitle: String?,
    val id: String,
    val type: String,
    val headerAction: Any? = null,
    val showDivider: Boolean = false
)

/** A carousel in a list: its header, then its items; nothing while hidden. */
class CarouselComponent(
    val viewModel: CarouselViewModel,
    val router: CarouselRouter,
    val listener: CarouselListener,
    val loadingItems: List<ContentItemV2AppModel>
) : Component() {
    var isVisible = true

    fun refresh() = notifyDataChanged()

    override fun getCount(): Int = if (isVisible) 1 + viewModel.items.size else 0

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> =
        if (position == 0) HeaderViewHolder::class.java else ItemViewHolder::class.java

    override fun getPresenter(position: Int): Any = listener

    override fun getItem(position: Int): Any =
        if (position == 0) viewModel.header else viewModel.items.items[position - 1]

    override fun onItemVisible(position: Int) {
        listener.onItemVisible(position)
    }

    class HeaderViewHolder : ComponentViewHolder<CarouselListener, CarouselHeaderViewModel>() {
        private lateinit var title: TextView

        override fun createView(parent: ViewGroup): View = TextView(parent.context).also { title = it }

        override fun bind(presenter: CarouselListener, data: CarouselHeaderViewModel) {
            title.text = if (data.isLoading) "" else data.title
        }
    }

    /** An item's place: a blank of its size while it loads. */
    class ItemViewHolder : ComponentViewHolder<CarouselListener, CarouselItem>() {
        private lateinit var view: View

        override fun createView(parent: ViewGroup): View = View(parent.context).also {
            it.minimumHeight = (parent.resources.displayMetrics.density * 120).toInt()
            view = it
        }

        override fun bind(presenter: CarouselListener, data: CarouselItem) {
            view.isEnabled = !data.isLoading
        }
    }
}
