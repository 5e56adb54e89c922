package com.dalrolio.android.smsverification

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.apache.http.HttpEntity
import org.apache.http.entity.StringEntity
import org.json.JSONObject

/** A step of a claim's verification (by text message, by a call): POSTs [body] as JSON to [path]; the answer is the API's. */
class SmsVerificationRequest(path: String, private val body: JSONObject) :
    ApiRequest<Void, Void, JSONObject>(RequestType.POST, path, AppData.instance().httpClient, null) {

    init {
        setSecure(true)
    }

    override fun getPostEntity(): HttpEntity =
        StringEntity(body.toString(), "UTF-8").apply { setContentType("application/json") }

    override fun process(answer: JSONObject): JSONObject = answer

    /** Sends the request (from the main thread, as the app's requests go) and emits the answer. */
    fun single(): Single<JSONObject> = Single.create<JSONObject> { emitter ->
        setCallback(object : Callback<JSONObject> {
            override fun onSuccess(request: ApiRequest<*, *, *>?, result: JSONObject) {
                emitter.onSuccess(result)
            }

            override fun onError(request: ApiRequest<*, *, *>?, e: YelpException) {
                emitter.tryOnError(e)
            }
        })
        execute()
    }.subscribeOn(AndroidSchedulers.mainThread())
}
