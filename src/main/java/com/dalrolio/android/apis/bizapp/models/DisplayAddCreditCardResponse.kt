package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Response for displaying the add credit card screen.
 * 
 * @property disclaimer a string
 * @property primaryButton Component used for buttons within the app.
 * @property providers List of ProviderSettings models.
 * @property title a string
 * @property alertDescription A Description of Alert, if present.
 * @property alertIcon A string naming the alert icon, if present.
 * @property alertOverdueAmount Amount Due, for use with overdue displays.
 * @property alertTitle A Title of Alert, if present.
 */
@JsonClass(generateAdapter = true)
data class DisplayAddCreditCardResponse (
    @Json(name = "disclaimer") val disclaimer: kotlin.String,
    @Json(name = "primary_button") val primaryButton: ButtonComponent,
    @Json(name = "providers") val providers: kotlin.collections.List<ProviderSettings>,
    @Json(name = "title") val title: kotlin.String,
    @Json(name = "alert_description") val alertDescription: kotlin.String? = null,
    @Json(name = "alert_icon") val alertIcon: kotlin.String? = null,
    @Json(name = "alert_overdue_amount") val alertOverdueAmount: kotlin.String? = null,
    @Json(name = "alert_title") val alertTitle: kotlin.String? = null
) {

}
