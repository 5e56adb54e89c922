/*
 * Moshi model of enrollment status, embedding HoodzNeighborhood for both the suggested list and
 * the optional current neighborhood.
 */
package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fails on missing non-null fields; holdout_group and neighborhood fall back
 * to null.
 */
@JsonClass(generateAdapter = true)
data class HoodzStatus(
  @Json(name = "enrolled")
  val enrolled: Boolean,
  @Json(name = "should_see_onboarding_dialog")
  val shouldSeeOnboardingDialog: Boolean,
  @Json(name = "should_see_prepopulation_survey")
  val shouldSeePrepopulationSurvey: Boolean,
  @Json(name = "suggested_neighborhoods")
  val suggestedNeighborhoods: List<HoodzNeighborhood>,
  @Json(name = "holdout_group")
  val holdoutGroup: Boolean? = null,
  @Json(name = "neighborhood")
  val neighborhood: HoodzNeighborhood? = null
)
