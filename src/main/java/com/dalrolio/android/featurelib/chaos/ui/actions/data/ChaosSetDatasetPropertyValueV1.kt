package com.dalrolio.android.featurelib.chaos.ui.actions.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalrolio.android.featurelib.chaos.data.datasets.ChaosDatasetV1
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyV1

/**
 * A definition of an action that sets properties on a dataset.
 *
 * @property property The property to set on the dataset.
 * @property dataset The dataset to have the property set on it.
 */
@JsonClass(generateAdapter = true)
public data class ChaosSetDatasetPropertyValueV1(
  @field:Json(name = "property") val property: ChaosPropertyV1,
  @field:Json(name = "dataset") val dataset: ChaosDatasetV1,
)
