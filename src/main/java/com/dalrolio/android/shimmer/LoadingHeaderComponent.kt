package com.dalrolio.android.shimmer

import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder

/** The placeholder of a list's header while its content loads. */
class LoadingHeaderComponent : Component() {
    override fun getCount(): Int = 1
    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = PlaceholderViewHolder::class.java
    override fun getPresenter(position: Int): Any? = null
    override fun getItem(position: Int): Any? = null

    class PlaceholderViewHolder : ComponentViewHolder<Any?, Any?>() {
        override fun createView(parent: ViewGroup): View = View(parent.context).apply {
            minimumHeight = (parent.resources.displayMetrics.density * 48).toInt()
        }

        override fun bind(presenter: Any?, data: Any?) {
        }
    }
}
