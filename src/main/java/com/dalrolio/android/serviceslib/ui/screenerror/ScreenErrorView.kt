package com.dalrolio.android.serviceslib.ui.screenerror

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrolio.android.R

/** A screen's load error in place of its content: the message, and a button to try again. */
class ScreenErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    val message = TextView(context)
    val retry = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        message.id = R.id.screen_error_message
        message.gravity = Gravity.CENTER
        retry.id = R.id.screen_error_retry
        retry.setText(R.string.try_again)
        addView(message)
        addView(retry)
    }

    fun setOnRetryClickListener(listener: () -> Unit) {
        retry.setOnClickListener { listener() }
    }
}
