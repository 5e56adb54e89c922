package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * The first eight properties are required. onClickEvent and title default to null, so the JSON may
 * leave them out.
 */
@e(generateAdapter = true)
data class OnboardingTask(
    @c(name = "description") val description: String,
    @c(name = "destination_text") val destinationText: String,
    @c(name = "destination_uri") val destinationUri: String,
    @c(name = "icon") val icon: String,
    @c(name = "icon_url") val iconUrl: String,
    @c(name = "is_dismissible") val isDismissible: Boolean,
    @c(name = "state") val state: String,
    @c(name = "task_type") val taskType: String,
    @c(name = "on_click_event") val onClickEvent: String? = null,
    @c(name = "title") val title: String? = null
)
