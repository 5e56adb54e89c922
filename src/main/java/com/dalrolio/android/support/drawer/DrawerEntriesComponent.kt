package com.dalrolio.android.support.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
