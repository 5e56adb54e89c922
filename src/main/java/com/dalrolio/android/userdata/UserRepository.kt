package com.dalrolio.android.userdata

import com.dalrolio.android.apis.mobileapi.models.GetUserSchedulingContactDetailsAutofillResponseData
import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.messagingdata.MessagingApiRequest
import io.reactivex.rxjava3.core.Single

/** The signed-in user's data on the server. */
class UserRepository {
    /** The contact details the server keeps for the user, to fill in an appointment's confirmation. */
    fun getSchedulingContactDetailsAutofill(): Single<GetUserSchedulingContactDetailsAutofillResponseData> =
        MessagingApiRequest(RequestType.GET, "user/scheduling/contact_details/autofill",
            GetUserSchedulingContactDetailsAutofillResponseData::parse).single()
}
