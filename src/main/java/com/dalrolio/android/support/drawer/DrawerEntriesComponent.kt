package com.dalrolio.android.support.drawer

import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.TextView
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.support.R

/** The drawer's entries as rows: a title, a count where there is one, the shown screen's marked. */
internal class DrawerEntriesComponent(private val presenter: DrawerPresenter) : Component() {
    override fun getCount(): Int = presenter.entries.size

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = EntryViewHolder::class.java

    override fun getPresenter(position: Int): Any = presenter

    override fun getItem(position: Int): Any = presenter.entries[position]

    class EntryViewHolder : ComponentViewHolder<DrawerPresenter, DrawerClick>() {
        private lateinit var title: TextView
        private lateinit var count: TextView

        override fun createView(parent: ViewGroup): View {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.drawer_entry, parent, false)
            title = view.findViewById(R.id.drawer_entry_title)
            count = view.findViewById(R.id.drawer_entry_count)
            return view
        }

        override fun bind(presenter: DrawerPresenter, data: DrawerClick) {
            title.setText(data.titleRes())
            title.isSelected = presenter.selected == data.javaClass
            val number = presenter.countFor(data)
            count.text = number.toString()
            count.visibility = if (number > 0) View.VISIBLE else View.GONE
            title.setOnClickListener { presenter.onEntryClicked(data) }
        }
    }
}

/** The dino's rows under the entries, as the dino adapter makes them, following its changes. */
internal class DinoRowsComponent(private val adapter: ListAdapter) : Component() {
    init {
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() = notifyDataChanged()
        })
    }

    override fun getCount(): Int = adapter.count

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = RowViewHolder::class.java

    override fun getPresenter(position: Int): Any = adapter

    override fun getItem(position: Int): Any = position

    class RowViewHolder : ComponentViewHolder<ListAdapter, Int>() {
        private lateinit var row: FrameLayout

        override fun createView(parent: ViewGroup): View {
            row = FrameLayout(parent.context)
            return row
        }

        override fun bind(presenter: ListAdapter, data: Int) {
            row.removeAllViews()
            row.addView(presenter.getView(data, null, row))
        }
    }
}
