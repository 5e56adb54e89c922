package com.dalrolio.android.ynra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.bento.core.ComponentViewHolder

/** A suggested business: its name and address; a tap goes to the listener. */
class YnraViewHolder : ComponentViewHolder<YnraListener, SuggestedBusiness>() {
    private lateinit var view: View
    private lateinit var name: TextView
    private lateinit var address: TextView

    override fun createView(parent: ViewGroup): View {
        view = LayoutInflater.from(parent.context).inflate(R.layout.panel_suggested_business, parent, false)
        name = view.findViewById(R.id.business_name)
        address = view.findViewById(R.id.business_address)
        return view
    }

    override fun bind(presenter: YnraListener, data: SuggestedBusiness) {
        name.text = data.name
        address.text = data.address
        address.visibility = if (data.address.isEmpty()) View.GONE else View.VISIBLE
        view.setOnClickListener { presenter.onSuggestionClicked(data) }
    }
}

/** The title above the suggested businesses. */
class YnraHeaderViewHolder : ComponentViewHolder<Any?, Int>() {
    private lateinit var title: TextView

    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.panel_ynra_header, parent, false)
        title = view.findViewById(R.id.title)
        return view
    }

    override fun bind(presenter: Any?, data: Int) {
        title.setText(data)
    }
}
