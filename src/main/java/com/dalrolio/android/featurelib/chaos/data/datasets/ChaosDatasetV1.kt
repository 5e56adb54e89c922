package com.dalrolio.android.featurelib.chaos.data.datasets

import com.dalrolio.android.featurelib.chaos.data.expressions.ChaosStringEncodedDataV1
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data model representing a dataset in Chaos
 *
 * @param datasetType Key to identify the type of Dataset this is.
 * @param rows A list of rows, each mapping a column ID from [columnIds] to the contents of that column.
 * @param columnIds A list of IDs of the columns of each row in [rows].
 * @param filters A map of filter IDs to their values.
 */
@JsonClass(generateAdapter = true)
data class ChaosDatasetV1(
    @Json(name = "datasetType") val datasetType: String,
    @Json(name = "columnIds") val columnIds: List<String>?,
    @Json(name = "rows") val rows: List<Map<String, ChaosStringEncodedDataV1>>?,
    @Json(name = "filters") val filters: Map<String, ChaosStringEncodedDataV1>?,
)
