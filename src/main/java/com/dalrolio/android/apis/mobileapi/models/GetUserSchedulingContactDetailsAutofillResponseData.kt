package com.dalrolio.android.apis.mobileapi.models

import org.json.JSONObject

/** The user's contact details the API offers to fill in an appointment's confirmation. */
data class GetUserSchedulingContactDetailsAutofillResponseData(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phoneNumber: String?,
    val address: String?,
) {
    companion object {
        @JvmStatic
        fun parse(json: JSONObject) = GetUserSchedulingContactDetailsAutofillResponseData(
            json.optString("first_name", null),
            json.optString("last_name", null),
            json.optString("email", null),
            json.optString("phone_number", null),
            json.optString("address", null),
        )
    }
}
