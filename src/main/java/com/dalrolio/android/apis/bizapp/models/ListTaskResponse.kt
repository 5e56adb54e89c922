/*
 * Response model holding a required list of onboarding tasks under onboarding_tasks.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ListTaskResponse(
    @Json(name = "onboarding_tasks") val onboardingTasks: List<OnboardingTask>,
)
