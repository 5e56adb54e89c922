package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class CreditCard(
    @JsonName(name = "card_type") val cardType: CardTypeEnum,
    @JsonName(name = "exp_month") val expMonth: Int,
    @JsonName(name = "exp_year") val expYear: Int,
    @JsonName(name = "id") val id: String,
    @JsonName(name = "is_primary") val isPrimary: Boolean,
    @JsonName(name = "number_last_four") val numberLastFour: String
) {
    // The id value follows expYear directly, without a label.
    override fun toString(): String =
        "CreditCard(cardType=$cardType, expMonth=$expMonth, expYear=$expYear$id, isPrimary=$isPrimary, numberLastFour=$numberLastFour)"

    @JsonClass(generateAdapter = false)
    public enum class CardTypeEnum(
        public val value: String
    ) {
        @JsonName(name = "AMEX")
        AMEX("AMEX"),
        @JsonName(name = "DISC")
        DISC("DISC"),
        @JsonName(name = "MC")
        MC(""),
        @JsonName(name = "VISA")
        VISA("VISA"),
    }
}
