package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

/**
 * Same layout as SettingsResponseV4 but with the V5 nested types; both keys are required.
 */
@e(generateAdapter = true)
data class SettingsResponseV5(
    @field:c(name = "email") val email: EmailNotificationsSettingsResponseV5,
    @field:c(name = "push") val push: PushNotificationsSettingsResponseV5
)
