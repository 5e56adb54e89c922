/*
 * On success it shows the message-saved toast only if the state's message is non-empty; onFinish
 * does nothing.
 */
package com.dalrolio.android.messaging.messagethebusiness

import com.dalrolio.android.R
import com.dalrolio.android.async.Callbacks
import com.dalrolio.android.common.ToastHelper

internal class MessageSavedCallback(private val state: MessageTheBusinessContract.State) : Callbacks.ResultCallback() {
    override fun onSuccess(result: Any?) {
        if (state.message.length > 0) {
            ToastHelper.show(R.string.your_message_has_been_saved, 0)
        }
    }

    override fun onFinish() {
    }
}
