package com.dalrolio.android.loadingcomponent

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder

/** A row with a spinner, shown while more of a list loads. */
class LoadingComponent : Component() {
    override fun getCount() = 1

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = SpinnerViewHolder::class.java

    override fun getPresenter(position: Int) = this

    override fun getItem(position: Int) = this

    class SpinnerViewHolder : ComponentViewHolder<LoadingComponent, LoadingComponent>() {
        override fun createView(parent: ViewGroup): View = ProgressBar(parent.context)

        override fun bind(presenter: LoadingComponent, data: LoadingComponent) {
        }
    }
}
