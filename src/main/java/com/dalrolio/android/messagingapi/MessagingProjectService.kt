package com.dalrolio.android.messagingapi

import com.dalrolio.android.apis.mobileapi.models.EmptyResponse
import com.dalrolio.android.apis.mobileapi.models.PostMessagingProjectProjectIdCancelAvailabilityV1RequestData
import com.dalrolio.android.apis.mobileapi.models.PostMessagingProjectProjectIdConfirmAvailabilityV1RequestData
import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.messagingdata.MessagingApiRequest
import io.reactivex.rxjava3.core.Single

/** The messaging API's project requests. */
class MessagingProjectService {
    /** Confirms the time range a business offered for the project, with the user's contact details. */
    fun confirmAvailability(
        projectId: String,
        body: PostMessagingProjectProjectIdConfirmAvailabilityV1RequestData
    ): Single<EmptyResponse> =
        MessagingApiRequest(RequestType.POST, "messaging/project/$projectId/confirm_availability/v1", { EmptyResponse() })
            .param("conversation_id", body.conversationId)
            .param("contact_first_name", body.contactFirstName)
            .param("contact_last_name", body.contactLastName)
            .param("quote_availability_range_id", body.quoteAvailabilityRangeId)
            .param("contact_email", body.contactEmail)
            .param("contact_address", body.contactAddress)
            .param("contact_phone_number", body.contactPhoneNumber)
            .single()

    /** Cancels the time range the user had confirmed for the project. */
    fun cancelAvailability(
        projectId: String,
        body: PostMessagingProjectProjectIdCancelAvailabilityV1RequestData
    ): Single<EmptyResponse> =
        MessagingApiRequest(RequestType.POST, "messaging/project/$projectId/cancel_availability/v1", { EmptyResponse() })
            .param("conversation_id", body.conversationId)
            .param("quote_availability_range_id", body.quoteAvailabilityRangeId)
            .single()

    /** Tells that the user confirmed contacting [businessId] outside the app ([action]: CONFIRM_URL, ...). */
    fun confirmBusinessContact(userId: String, businessId: String, projectId: String, action: String): Single<EmptyResponse> =
        MessagingApiRequest(RequestType.POST, "messaging/project/$projectId/confirm_business_contact/v1", { EmptyResponse() })
            .param("user_id", userId)
            .param("business_id", businessId)
            .param("action", action)
            .single()
}
