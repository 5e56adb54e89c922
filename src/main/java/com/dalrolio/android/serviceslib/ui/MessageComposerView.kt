package com.dalrolio.android.serviceslib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.dalrolio.android.R

/** The projects workspace's message composer: a text box, the attach and send buttons, and a second action. */
class MessageComposerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val textInput: EditText
    val attachmentButton: View
    val sendButton: View
    val secondaryButton: View

    init {
        inflate(context, R.layout.message_composer_view, this)
        textInput = findViewById(R.id.composer_text_input)
        attachmentButton = findViewById(R.id.composer_attachment_button)
        sendButton = findViewById(R.id.composer_send_button)
        secondaryButton = findViewById(R.id.composer_secondary_button)
    }
}
