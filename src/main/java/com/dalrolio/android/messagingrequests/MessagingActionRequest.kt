package com.dalrolio.android.messagingrequests

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import org.json.JSONObject

/** A conversation action posted to the messaging API (block, unblock, report, delete); its answer is not read. */
open class MessagingActionRequest(path: String, callback: RequestCallback?) :
    ApiRequest<Void, Void, Unit>(RequestType.POST, path, AppData.instance().httpClient, callback) {

    override fun process(answer: JSONObject) = Unit
}
