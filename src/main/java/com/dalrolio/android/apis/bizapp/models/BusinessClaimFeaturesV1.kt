/*
 * Holds two required nested objects, biz_user_information and business_information; neither has a
 * default value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessClaimFeaturesV1(
    @Json(name = "biz_user_information") val bizUserInformation: ClaimBizUserPassportV1,
    @Json(name = "business_information") val businessInformation: ClaimBusinessPassportV1
)
