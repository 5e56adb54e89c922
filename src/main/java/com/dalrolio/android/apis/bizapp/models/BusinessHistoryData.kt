package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Represents the business history.
 *
 * @property history The history of the business.
 * @property yearEstablished The year that the business was established.
 */
@JsonClass(generateAdapter = true)
public data class BusinessHistoryData(
    @JsonName(name = "history") val history: String,
    @JsonName(name = "year_established") val yearEstablished: String
)
