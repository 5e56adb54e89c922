/*
 * POSTs the acknowledgment's endpoint with the given user's id to accept or ignore a friend
 * request. The response body is ignored.
 */
package com.dalrolio.android.network

import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.model.network.User
import com.dalrolio.android.networking.HttpVerb
import org.json.JSONObject

class FriendRequestAcknowledgment(
    builder: ApiRequest.Callback<Any?>?,
    val acknowledgement: Acknowledgment,
    val user: User,
) : ApiRequest<Void, Void, Any?>(HttpVerb.POST, acknowledgement.url, builder) {
    /**
     * The choice of constant selects the endpoint path passed to the superclass constructor.
     */
    enum class Acknowledgment(internal val url: String) {
        APPROVE("user/accept_friend"),
        IGNORE("user/ignore_friend")
    }

    /**
     * The request carries a single POST parameter, user_id, taken from user at construction.
     */
    init {
        val id = user.id
        this.addPostParam("user_id", id)
    }

    /**
     * Nothing is read from the response, so every successful call yields Unit.
     */
    override fun process(body: JSONObject): Any? = Unit
}
