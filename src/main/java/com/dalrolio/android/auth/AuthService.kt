package com.dalrolio.android.auth

import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest
import com.dalrolio.android.services.HttpRequestWrapped
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The sign-ins that go through the API without a password.
 */
class AuthService {

    /**
     * Sends a sign-in link by [method] ("email") to [token] (the address), with the link's extra
     * parameter when one is given; done once the API took it.
     */
    fun passwordlessLogin(method: String, token: String, linkParameter: String?): Single<Unit> =
        Single.fromCallable {
            val request = ResultlessApiRequest("account/login/magic_link", HttpRequestWrapped.getSharedHttpClient(), null)
            request.addPostParam("email", token.trim())
            request.addPostParam("method", method)
            if (linkParameter != null) request.addPostParam("link", linkParameter)
            request.executeSync()
            Unit
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
