package com.dalrolio.android.componentbase

import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.bento.core.ComponentViewHolder

/**
 * The base of the Chaos components' view holders: a holder makes its view in [onCreateView] (or
 * overrides [createView]) and fills it in [bindView] (or overrides [bind]). A holder that keeps
 * state while its view is off screen (scroll positions of nested lists) does so in [attachView],
 * [detachView], [saveState] and [restoreState].
 */
abstract class ChaosComponentViewHolder<P, E> : ComponentViewHolder<P, E>() {

    open fun onCreateView(parent: ViewGroup): View =
        throw UnsupportedOperationException("${javaClass.name} makes its view in createView")

    override fun createView(parent: ViewGroup): View = onCreateView(parent)

    override fun bind(presenter: P, data: E) = bindView(presenter, data)

    open fun bindView(presenter: P, element: E) {}

    open fun attachView() {}

    open fun detachView() {}

    open fun saveState() {}

    open fun restoreState() {}
}
