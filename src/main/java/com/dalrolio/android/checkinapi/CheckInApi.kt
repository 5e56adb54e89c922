package com.dalrolio.android.checkinapi

import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.CheckInRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.consumer.core.locationmodels.exceptions.NoProvidersException
import com.dalrolio.android.model.network.YelpCheckIn
import io.reactivex.rxjava3.core.Single

/**
 * Checking in at a business: the check-in request (`POST check_in`, sent with the device's location).
 * With no location provider on, fails with [NoProvidersException]; an error answer fails with its
 * [YelpException].
 */
class CheckInApi {
    /**
     * The request carries one text, its quick tip: [quickTip], else the [comment] typed (as the
     * check-in screen sends its comment). The request sends no tagged users nor moment flag.
     */
    @Suppress("UNUSED_PARAMETER")
    fun checkIn(businessId: String, comment: String?, quickTip: String?, taggedUserNames: List<String>,
                hasMoment: Boolean): Single<YelpCheckIn> = Single.create { emitter ->
        CheckInRequest(businessId, quickTip ?: comment, object : CheckInRequest.Callback() {
            override fun checkInSucceeded(checkIn: YelpCheckIn) {
                emitter.onSuccess(checkIn)
            }

            override fun onNoProvidersEnabled(): Boolean {
                emitter.tryOnError(NoProvidersException())
                return false
            }

            override fun onError(request: ApiRequest<*, *, *>?, e: YelpException) {
                emitter.tryOnError(e)
            }
        }).executeWithLocation()
    }
}
