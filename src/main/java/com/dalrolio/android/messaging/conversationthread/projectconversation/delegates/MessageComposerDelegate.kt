/*
 * Connects the message composer views (input, send button, attach button and attachments list) to
 * the conversation event bus and to an AttachmentUIHelper. bind must be called with the views
 * before sending, typing feedback or attachments work. Until then the view fields are null and the
 * state handlers skip them. Sending posts SendMessage with the current text, while text edits and
 * attachment changes update the send button's enabled state and colour. Bus states can hide the
 * keyboard, set the text or reset the composer, and on pause the text is posted as a draft. As the
 * helper's host, it routes activity launches through activityLauncher, and results must come back
 * through handleActivityResult.
 */
package com.dalrolio.android.messaging.conversationthread.projectconversation.delegates

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.attachmentconfig.AttachmentHelperConfig
import com.dalrolio.android.attachmenthost.AttachmentUIHelperHost
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.core.states.AutoMviViewState
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.featureconfig.MessagingFeatureConfig
import com.dalrolio.android.itemdecorations.SpacingItemDecoration
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent
import com.dalrolio.android.messaging.conversationthread.ConversationThreadViewState
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.serviceslib.attachments.AttachmentUIHelper
import com.dalrolio.android.uiutils.hideSoftKeyboard
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class MessageComposerDelegate(
    private val parentView: View,
    private val activityLauncher: (Intent, Int) -> Unit,
    lifecycle: Lifecycle,
    private val eventBus: EventBusRx,
    private val savedState: Bundle?,
    private val onSendCallback: () -> Unit
) : DefaultLifecycleObserver, AttachmentUIHelperHost, KoinComponent {

    private var messageInput: EditText? = null
    private var sendButton: View? = null
    private var attachView: View? = null
    private var attachmentsList: RecyclerView? = null
    /**
     * Pending clearRunnable callbacks are removed on send, reset and pause before the keyboard is
     * hidden directly.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val clearRunnable =
        Runnable { messageInput?.also { hideSoftKeyboard(it) } }

    init {
        lifecycle.addObserver(this)
    }

    /**
     * The helper is built with this delegate as host, the attachment feature flag resolved from
     * Koin, and a config whose callback hides the keyboard. allowMultiple is set to true.
     */
    private val attachmentHelper: AttachmentUIHelper = AttachmentUIHelper(
        this,
        lifecycle,
        get<MessagingFeatureConfig>().isAttachmentOptionEnabled,
        AttachmentHelperConfig(ResourceProvider(parentView.context)) { hideKeyboard() }
    ).apply {
        allowMultiple = true
    }

    /**
     * This block must stay after attachmentHelper, because Kotlin runs initializers in declaration
     * order and the ResetComposer branch uses the helper.
     */
    init {
        eventBus.observeLifecycle(lifecycle)
        eventBus.subscribeStates { state: AutoMviViewState ->
            when (state) {
                is ConversationThreadViewState.HideComposerKeyboard -> hideKeyboard()
                is ConversationThreadViewState.SetComposerText -> {
                    // The cursor is placed after the new text: for "hello" the selection is 5. If
                    // no input is bound yet, the state is ignored.
                    val input = messageInput
                    if (input != null) {
                        input.setText(state.text)
                        input.setSelection(state.text.length)
                    }
                }
                is ConversationThreadViewState.ResetComposer -> attachmentHelper.run {
                    mainHandler.removeCallbacks(clearRunnable)
                    clearAttachments()
                    messageInput?.also {
                        it.setText("")
                        hideSoftKeyboard(it)
                    }
                    updateSendButton(false)
                }
            }
        }
    }

    /**
     * Exposes the helper so callers can reach it directly.
     */
    fun getAttachmentHelper(): AttachmentUIHelper = attachmentHelper

    /**
     * Activity results for pickers launched through startActivityForResult must be forwarded here
     * for the helper to receive them.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        attachmentHelper.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Saves the current attachment list under "extra_message_attachments". The constructor's
     * savedState is later handed to the helper's restoreState in bind.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList("extra_message_attachments", attachmentHelper.adapter.attachments)
    }

    /**
     * It may be called again with new views. The decoration check below prevents duplicate spacing
     * when the same list is reused.
     */
    fun bind(
        attachView: View,
        sendButton: View,
        messageInput: EditText,
        attachmentsList: RecyclerView
    ) {
        this.attachView = attachView
        this.sendButton = sendButton
        this.messageInput = messageInput

        // Add the spacing decoration only once, even when bound again
        if (attachmentsList.itemDecorationCount <= 0) {
            attachmentsList.addItemDecoration(SpacingItemDecoration(attachmentsList.resources.getDimensionPixelSize(R.dimen.default_base_gap_size)))
        }

        this.attachmentsList = attachmentsList

        // On click, it posts the input text (an empty string when no input or text exists) with
        // the send iri, hides the keyboard and calls onSendCallback. The input is not cleared
        // here.
        val iri = EventIri.MessagingConversationSend
        this.sendButton?.setOnClickListener {
            eventBus.post(
                ConversationThreadEvent.SendMessage(
                    this.messageInput?.text?.toString().orEmpty(),
                    iri
                )
            )
            mainHandler.removeCallbacks(clearRunnable)
            this.messageInput?.also { hideSoftKeyboard(it) }
            onSendCallback.invoke()
        }
        // Each bind initialises the helper's views and restores state from the constructor's
        // savedState.
        attachmentHelper.run {
            initViews(
                attachView,
                attachmentsList
            )
            restoreState(savedState)
        }
        this.attachView?.setOnClickListener {
            attachmentHelper.openAttachmentOptions()
        }
        this.messageInput?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                // The send button is enabled only while the text is non-empty. Deleting the last
                // character disables it.
                override fun afterTextChanged(s: Editable?) {
                    updateSendButton(TextUtils.isEmpty(s).not())
                }
            }
        )
    }


    /**
     * Returns early when no send button is bound. Only a CookbookButton has its text colour
     * changed: white when enabled, dark gray when disabled.
     */
    private fun updateSendButton(enabled: Boolean) {
        val context = sendButton?.context ?: return
        sendButton?.isEnabled = enabled
        (sendButton as? CookbookButton)?.setTextColor(
            if (enabled) {
                ContextCompat.getColorStateList(context, R.color.core_color_grayscale_white)
            } else {
                ContextCompat.getColorStateList(context, R.color.core_color_grayscale_gray_dark)
            }
        )
    }

    override fun disableSend() = updateSendButton(false)

    override fun hideKeyboard() {
        hideSoftKeyboard(messageInput)
    }

    /**
     * Posts the new attachment count, then recomputes the send state from the text alone. With 2
     * attachments and empty text, it posts 2 and leaves send disabled.
     */
    override fun onAttachmentsChanged() {
        eventBus.post(
            ConversationThreadEvent.AttachmentCountChanged(attachmentHelper.adapter.attachments.size)
        )
        updateSendButton(
            TextUtils.isEmpty(
                messageInput?.text
            ).not()
        )
    }

    /**
     * The helper's context is parentView's context.
     */
    override fun getContext(): Context = parentView.context

    /**
     * Attachment pickers are launched through the caller-supplied activityLauncher.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        activityLauncher(intent, requestCode)
    }

    override fun onAttachmentAction() = Unit

    /**
     * Posts the current text as a draft on every pause. The draft is null when no input is bound.
     */
    override fun onPause(owner: LifecycleOwner) {
        val text = messageInput?.text?.toString()
        eventBus.post(ConversationThreadEvent.SaveMessageDraft(text))
        mainHandler.removeCallbacks(clearRunnable)
        messageInput?.also { hideSoftKeyboard(it) }
    }
}
