package com.dalrolio.android.chaoscomponents

import com.dalrolio.android.bento.core.ComponentGroup

/**
 * The group of components that shows [viewModel] in a section: the component itself, after a line
 * naming its id and type when [showDebugInfo]. [parent], when given, gets the group added.
 */
fun convertToViewGroup(
    viewModel: ChaosComponentViewModel,
    showDebugInfo: Boolean,
    parent: ComponentGroup?,
): ComponentGroup {
    val group = ComponentGroup()
    if (showDebugInfo) {
        group.addComponent(ChaosDebugInfoComponent("${viewModel.componentId} (${viewModel.componentType})"))
    }
    group.addComponent(viewModel)
    parent?.addComponent(group)
    return group
}

/** A line of debug info above a component. */
class ChaosDebugInfoComponent(val info: String) : com.dalrolio.android.bento.core.Component() {
    override fun getCount(): Int = 1
    override fun getHolderType(position: Int): Class<out com.dalrolio.android.bento.core.ComponentViewHolder<*, *>> =
        ChaosDebugInfoViewHolder::class.java
    override fun getPresenter(position: Int): Any = this
    override fun getItem(position: Int): Any = info
}

/** Shows a line of debug info. */
class ChaosDebugInfoViewHolder : com.dalrolio.android.bento.core.ComponentViewHolder<Any, String>() {
    private lateinit var textView: android.widget.TextView

    override fun createView(parent: android.view.ViewGroup): android.view.View =
        android.widget.TextView(parent.context).also { textView = it }

    override fun bind(presenter: Any, data: String) {
        textView.text = data
    }
}
