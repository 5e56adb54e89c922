package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * COVID-19 response information of a business
 *
 * @param covid19VirusResponse How the business is responding to COVID-19
 */

@JsonClass(generateAdapter = true)
data class BusinessCovidResponseData(

        @Json(name = "covid_19_virus_response")
        val covid19VirusResponse: String

)
