package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @param salesforceContactId Salesforce contact ID for the user or null.
 */
@JsonClass(generateAdapter = true)
data class GetBizUserSalesforceContactIdV1ResponseData(

    @Json(name = "salesforce_contact_id")
    val salesforceContactId: kotlin.String? = null

)
