package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * params is required and non-null. An empty list is accepted.
 */
@JsonClass(generateAdapter = true)
public data class Cohort(
    @JsonName(name = "params") public val params: List<Param>,
)
