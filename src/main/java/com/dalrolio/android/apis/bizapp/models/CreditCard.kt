/*
 * Describes a payment card by its type, expiry month and year, an id, a primary flag and its last
 * four digits. Every field is required, and toString is written by hand.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class CreditCard(
    @Json(name = "card_type") val cardType: CardTypeEnum,
    @Json(name = "exp_month") val expMonth: Int,
    @Json(name = "exp_year") val expYear: Int,
    @Json(name = "id") val id: String,
    @Json(name = "is_primary") val isPrimary: Boolean,
    @Json(name = "number_last_four") val numberLastFour: String
) {
    // The id value follows expYear directly, without a label.
    override fun toString(): String =
        "CreditCard(cardType=$cardType, expMonth=$expMonth, expYear=$expYear$id, isPrimary=$isPrimary, numberLastFour=$numberLastFour)"

    @JsonClass(generateAdapter = false)
    public enum class CardTypeEnum(
        public val value: String
    ) {
        @Json(name = "AMEX")
        AMEX("AMEX"),
        @Json(name = "DISC")
        DISC("DISC"),
        @Json(name = "MC")
        MC("MC"),
        @Json(name = "VISA")
        VISA("VISA"),
    }
}
