package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The cohort a user is in for a given experiment.
 *
 * @param cohort The cohort the user is in.
 * @param name Name of the experiment.
 * @param payload Optional payload.
 */
@JsonClass(generateAdapter = true)
public data class Experiment(
  @Json(name = "cohort")
  public val cohort: String,
  @Json(name = "name")
  public val name: String,
  @Json(name = "payload")
  public val payload: Void? = null,
)
