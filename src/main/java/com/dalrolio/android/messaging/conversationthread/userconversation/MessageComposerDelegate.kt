/*
 * Connects a conversation thread's message composer to its views, its attachment uploads and the
 * event bus. The host assigns the send button, attach button, edit text and attachments list after
 * construction, so every view access here allows null. At construction the delegate builds an
 * attachment helper whose uploader and listener both refer back to this delegate, then subscribes
 * a states handler to the bus. When attachments change, it posts the new count and sets the send
 * button from the text. On pause, it posts the draft, cancels any pending keyboard hide and hides
 * the keyboard.
 */
package com.dalrolio.android.messaging.conversationthread.userconversation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.attachmenthost.MessageComposer
import com.dalrolio.android.attachmentupload.AttachmentUploader
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.composer.MessageComposerStatesHandler
import com.dalrolio.android.composer.MessageComposerUploadListener
import com.dalrolio.android.cookbook.CookbookButton
import androidx.core.content.ContextCompat
import com.dalrolio.android.ui.util.KeyboardUtils as KeyboardUtil
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent
import com.dalrolio.android.runnables.DelegateRunnable
import com.dalrolio.android.serviceslib.attachments.AttachmentUIHelper
import com.dalrolio.android.upload.UploadOptions
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent

class MessageComposerDelegate(
    private val parentView: View,
    private val startActivityLauncher: (intent: Intent, requestCode: Int) -> Unit,
    savedInstanceState: Bundle?,
    lifecycle: Lifecycle,
    private val eventBus: EventBusRx,
) : MessageComposer, DefaultLifecycleObserver, KoinComponent {
    var onSendCallback: (() -> Unit)? = null

    var attachButton: View? = null
    /**
     * Assigned from outside after construction; setSendButtonEnabled returns early while this is
     * null.
     */
    var sendButton: View? = null
    var messageEditText: EditText? = null
    var attachmentsRecyclerView: RecyclerView? = null

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread; onPause removes
     * hideKeyboardRunnable from this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Callback that may be pending on mainHandler; dropped when the lifecycle ends.
    private val hideKeyboardRunnable = DelegateRunnable(this, 1)
    private val attachmentUIHelper: AttachmentUIHelper

    init {
        lifecycle.a(this)
        eventBus.observeLifecycle(lifecycle)
        val context = parentView.context
        val uploadOptions = UploadOptions(context)

        // The helper gets this delegate as its composer, and the uploader's listener wraps this
        // delegate, so both report back here.
        attachmentUIHelper =
            AttachmentUploader(uploadOptions, MessageComposerUploadListener(this)).let { uploader ->
                AttachmentUIHelper(this, lifecycle, false, uploader).apply {
                    allowMultiple = true
                }
            }
        // Subscribed last, so attachmentUIHelper is already assigned by the time the handler can
        // be invoked.
        eventBus.subscribeStates(MessageComposerStatesHandler(this))
    }

    override fun onAttachmentsChanged() {
        // The count comes from the adapter's item list: two queued attachments post
        // AttachmentCountChanged(2).
        eventBus.post(ConversationThreadEvent.AttachmentCountChanged(attachmentUIHelper.adapter.items.size))
        // Send is enabled only by non-empty text; attachments alone never enable it.
        // TextUtils.isEmpty treats null as empty, so a missing edit text disables send.
        setSendButtonEnabled(!TextUtils.isEmpty(messageEditText?.text))
    }

    override fun onPause(owner: LifecycleOwner) {
        // The draft is null when no edit text is bound.
        eventBus.post(
            ConversationThreadEvent.DraftMessageSaved(
                messageEditText
                    ?.text
                    ?.toString(),
            ),
        )
        // Stops a queued keyboard hide from running after the screen has paused.
        mainHandler.removeCallbacks(hideKeyboardRunnable)
        KeyboardUtil.hideKeyboard(messageEditText)
    }

    override fun disableSendButton() {
        setSendButtonEnabled(false)
    }

    fun setSendButtonEnabled(enabled: Boolean) {
        // The button's context is needed for the color lookup, so nothing happens without a
        // button.
        val context = sendButton?.context ?: return
        sendButton?.isEnabled = enabled
        // Only a CookbookButton gets a text color change; other views only have their enabled flag
        // toggled.
        val cookbookButton = sendButton as? CookbookButton ?: return
        cookbookButton.setTextColor(
            if (enabled) {
                ContextCompat.getColorStateList(context, R.color.core_color_grayscale_white)
            } else {
                ContextCompat.getColorStateList(context, R.color.core_color_grayscale_gray_dark)
            },
        )
    }

    /**
     * Read from parentView on each access rather than stored.
     */
    override val context: Context
        get() = parentView.context

    override fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(messageEditText)
    }

    override fun noOp() {
    }

    /**
     * The host lambda decides which component launches the intent and receives the result for
     * requestCode.
     */
    override fun startActivityForResult(
        intent: Intent,
        requestCode: Int,
    ) = startActivityLauncher(intent, requestCode)
}
