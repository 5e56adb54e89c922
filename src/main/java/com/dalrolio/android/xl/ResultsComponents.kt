package com.dalrolio.android.xl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.bento.core.ComponentViewHolder

/**
 * The results row standing for no list: what the search couldn't do (the API's message), or, with
 * nothing searched yet, a request for both the name and the ZIP code.
 */
class ResultsComponent : ComponentViewHolder<SearchViewModel, Any?>() {
    private lateinit var message: TextView

    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.biz_onboard_search_results_message, parent, false)
        message = view.findViewById(R.id.resultsMessage)
        return view
    }

    override fun bind(presenter: SearchViewModel, data: Any?) {
        message.text = presenter.resultsMessage ?: message.context.getString(R.string.biz_onboard_enter_business_name_and_zip)
    }
}

/** The results row saying that the search found no business. */
class EmptyResultsComponent : ComponentViewHolder<SearchViewModel, Any?>() {
    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.biz_onboard_search_results_message, parent, false)
        view.findViewById<TextView>(R.id.resultsMessage).setText(R.string.biz_onboard_no_businesses_found)
        return view
    }

    override fun bind(presenter: SearchViewModel, data: Any?) {
    }
}
