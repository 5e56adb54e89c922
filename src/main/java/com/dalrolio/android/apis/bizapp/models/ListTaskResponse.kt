package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Response holding the list of onboarding tasks; the list is required.
 */
@JsonClass(generateAdapter = true)
data class ListTaskResponse(
    @JsonName(name = "onboarding_tasks") val onboardingTasks: List<OnboardingTask>,
)
