package com.dalrolio.android.ui.activities.platform.click_to_call

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.clicktocall.ClickToCallInfo
import com.dalrolio.android.ui.R

/** The numbers of the call sheet, a row each with its icon, text and number; a tap calls it. */
class ClickToCallOptionsComponent(
    private val presenter: ClickToCallContract.Presenter,
    private val options: List<ClickToCallInfo.Option>
) : Component() {

    override fun getCount(): Int = options.size

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = OptionViewHolder::class.java

    override fun getPresenter(position: Int): Any = presenter

    override fun getItem(position: Int): Any = options[position]

    class OptionViewHolder : ComponentViewHolder<ClickToCallContract.Presenter, ClickToCallInfo.Option>() {
        private lateinit var row: View
        private lateinit var icon: ImageView
        private lateinit var text: TextView
        private lateinit var number: TextView

        override fun createView(parent: ViewGroup): View {
            row = LayoutInflater.from(parent.context).inflate(R.layout.click_to_call_option, parent, false)
            icon = row.findViewById(R.id.click_to_call_icon)
            text = row.findViewById(R.id.click_to_call_text)
            number = row.findViewById(R.id.click_to_call_number)
            return row
        }

        override fun bind(presenter: ClickToCallContract.Presenter, data: ClickToCallInfo.Option) {
            icon.setImageResource(ClickToCallIcon.getDrawable(data.icon ?: ""))
            text.text = data.text
            number.text = data.phoneNumber
            row.setOnClickListener { presenter.onOptionClicked(data) }
        }
    }
}
