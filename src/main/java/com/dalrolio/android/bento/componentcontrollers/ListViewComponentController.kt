package com.dalrolio.android.bento.componentcontrollers

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.bento.core.ComponentAdapter
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.bento.core.ComponentViewHolder

/**
 * Shows components in a ListView, as ComponentController does in a RecyclerView: each row's view
 * holder is created from its class and bound with the presenter and data of its position; the list
 * follows the components' changes.
 */
class ListViewComponentController(listView: ListView) : BaseAdapter() {
    private val root = ComponentGroup()

    init {
        ComponentAdapter(root).registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        })
        listView.adapter = this
    }

    /** Adds the component after the others. */
    fun addComponent(component: Component) {
        root.addComponent(component)
    }

    override fun getCount(): Int = root.count

    override fun getItem(position: Int): Any? = root.getItem(position)

    override fun getItemId(position: Int): Long = position.toLong()

    @Suppress("UNCHECKED_CAST")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val constructor = root.getHolderType(position).getDeclaredConstructor()
        constructor.isAccessible = true
        val holder = constructor.newInstance() as ComponentViewHolder<Any?, Any?>
        val view = holder.createView(parent)
        holder.bind(root.getPresenter(position), root.getItem(position))
        return view
    }
}
