package com.dalrolio.android.featurelib.chaos.ui.components.horizontalstack

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder

/**
 * Shows components as views of a ConstraintLayout, a view per item in the order added, each with an
 * id of its own in [LayoutHelper.viewIds]; the stack's holder places them with a constraint set.
 */
class ComponentController(container: ConstraintLayout) {
    val layoutHelper = LayoutHelper(container)
    val componentGroup = Group()

    /** The components shown, in order. */
    class ComponentList {
        val items: MutableList<Component> = ArrayList()
    }

    /** The container and the ids the stack's layout reads. */
    class LayoutHelper(val container: ConstraintLayout) {
        var separatorIndex: Int? = null
        val childIndices: MutableList<Int> = ArrayList()
        val viewIds: MutableList<Int> = ArrayList()
        val chainViewIds: MutableList<Int> = ArrayList()

        /**
         * The view is as wide as its content but no wider than its constraints allow. This release
         * of ConstraintLayout keeps the flag on the view's own layout params, not in a constraint set.
         */
        fun constrainedWidth(viewId: Int, constrained: Boolean) {
            val view = container.findViewById<View>(viewId) ?: return
            (view.layoutParams as? ConstraintLayout.LayoutParams)?.constrainedWidth = constrained
        }
    }

    inner class Group {
        val componentList = ComponentList()

        /** Removes the components and their views. */
        fun clear() {
            componentList.items.clear()
            layoutHelper.container.removeAllViews()
            layoutHelper.viewIds.clear()
            layoutHelper.chainViewIds.clear()
        }
    }

    /** Adds the views of [component]'s items, bound, and tells it they are seen. */
    @Suppress("UNCHECKED_CAST")
    fun addComponent(component: Component) {
        componentGroup.componentList.items.add(component)
        for (position in 0 until component.count) {
            val constructor = component.getHolderType(position).getDeclaredConstructor()
            constructor.isAccessible = true
            val holder = constructor.newInstance() as ComponentViewHolder<Any?, Any?>
            val view = holder.createView(layoutHelper.container)
            view.id = View.generateViewId()
            layoutHelper.container.addView(
                view,
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
            )
            holder.bind(component.getPresenter(position), component.getItem(position))
            layoutHelper.viewIds.add(view.id)
            component.onItemVisible(position)
        }
    }
}

