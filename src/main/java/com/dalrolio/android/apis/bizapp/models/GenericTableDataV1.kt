/*
 * Models a table with required header texts and an optional dataset URL, dynamic dataset and
 * pagination flag, each nullable field defaulting to null when JSON omits it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericTableDataV1(
    @Json(name = "headers") val headers: List<CookbookTextDataV1>,
    @Json(name = "dataset_url") val datasetUrl: String? = null,
    @Json(name = "dynamic_dataset") val dynamicDataset: GenericProperty? = null,
    @Json(name = "is_pagination_enabled") val isPaginationEnabled: Boolean? = null,
)
