/*
 * Holds one onboarding task as Moshi reads and writes it, each property bound to a snake_case JSON
 * key. Eight properties are required and non-null, while onClickEvent and title may be absent or
 * null and then default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingTask(
    @Json(name = "description") val description: String,
    @Json(name = "destination_text") val destinationText: String,
    @Json(name = "destination_uri") val destinationUri: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "icon_url") val iconUrl: String,
    @Json(name = "is_dismissible") val isDismissible: Boolean,
    @Json(name = "state") val state: String,
    @Json(name = "task_type") val taskType: String,
    @Json(name = "on_click_event") val onClickEvent: String? = null,
    @Json(name = "title") val title: String? = null
)
