package com.dalrolio.android.messagingui

import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.messaging.apimanagers.MessagingAction

/** Tells the thread how a conversation action ([action]) it asked for went. */
class UserActionCallback(
    private val helper: UserActionsHelper,
    private val action: MessagingAction
) : ApiRequest.Callback<Unit> {

    override fun onSuccess(request: ApiRequest<*, *, *>?, result: Unit) {
        helper.actionListener.onActionSuccess(action)
    }

    override fun onError(request: ApiRequest<*, *, *>?, e: YelpException) {
        helper.actionListener.onActionError(action, e)
    }
}
