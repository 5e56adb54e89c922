package com.dalrolio.android.bento.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.componentcontrollers.CaptionComponentViewController
import com.dalrolio.android.componentelements.ComponentElement

/**
 * A holder whose view holds a list of other components: the layout [getLayoutId] is inflated and
 * its list [getRecyclerViewId] shows the element's content; a subclass styles the rest of the view
 * from the element's view model in [bindView].
 */
abstract class NestedOuterComponentViewHolder<P, VM> : ComponentViewHolder<P, ComponentElement<P, VM>>() {
    private lateinit var controller: CaptionComponentViewController

    abstract fun getLayoutId(): Int

    abstract fun getRecyclerViewId(): Int

    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        val list = view.findViewById<RecyclerView>(getRecyclerViewId())
        list.isNestedScrollingEnabled = false
        controller = CaptionComponentViewController(list, RecyclerView.VERTICAL)
        return view
    }

    override fun bind(presenter: P, data: ComponentElement<P, VM>) = bindView(presenter, data)

    /** Shows the element's content in the nested list (replacing another element's). */
    open fun bindView(presenter: P, element: ComponentElement<P, VM>) {
        if (controller.componentCount() == 0 || controller.rootGroup.getComponent(0) != element.content) {
            controller.clear()
            controller.addComponent(element.content)
        }
    }
}
