package com.dalrolio.android.messagingdata

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/** A messaging API request whose answer [parse] reads; [single] sends it and emits the answer. */
class MessagingApiRequest<T : Any>(
    type: RequestType,
    path: String,
    private val parse: (JSONObject) -> T
) : ApiRequest<Void, Void, T>(type, path, AppData.instance().httpClient, null) {

    override fun process(answer: JSONObject): T = parse(answer)

    /** Adds the parameter when it has a value. */
    fun param(name: String, value: Any?): MessagingApiRequest<T> {
        if (value != null) {
            addParam(name, value)
        }
        return this
    }

    fun single(): Single<T> = Single.create { emitter ->
        setCallback(object : Callback<T> {
            override fun onSuccess(request: ApiRequest<*, *, *>?, result: T) {
                emitter.onSuccess(result)
            }

            override fun onError(request: ApiRequest<*, *, *>?, e: YelpException) {
                emitter.tryOnError(e)
            }
        })
        execute()
    }
}
