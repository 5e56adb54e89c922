package com.dalrolio.android.qh

import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder

/** A component of one item: the view holder class given, bound with the presenter given. */
class ComponentFactory<P>(
    private val presenter: P?,
    private val holderType: Class<out ComponentViewHolder<*, *>>,
) : Component() {
    override fun getCount() = 1

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = holderType

    override fun getPresenter(position: Int): Any? = presenter

    override fun getItem(position: Int): Any? = presenter
}
