package com.dalrolio.android.featurelib.chaos.ui.components.alert

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as g
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosIconV1

/**
 * The JSON adapter below is paired with this class; adding, renaming or reordering a property
 * means changing both the key list and the read and write code there.
 */
@g(generateAdapter = true)
public data class ChaosAlertDataV1(
    @c(name = "priority") val priority: String,
    @c(name = "state") val state: String,
    @c(name = "primaryMessageText") val primaryMessageText: String?,
    @c(name = "secondaryMessageHtmlText") val secondaryMessageHtmlText: String?,
    @c(name = "iconLeft") val iconLeft: ChaosIconV1?,
    @c(name = "primaryButtonText") val primaryButtonText: String?,
    @c(name = "secondaryButtonText") val secondaryButtonText: String?,
    @c(name = "isDismissible") val isDismissible: Boolean,
    @c(name = "expiresAt") val expiresAt: Long?,
    @c(name = "linkUrlToOnClickMap") val linkUrlToOnClickMap: Map<String, List<ChaosActionV1>>?,
    @c(name = "onDismiss") val onDismiss: List<ChaosActionV1>?,
    @c(name = "onPrimaryButtonClick") val onPrimaryButtonClick: List<ChaosActionV1>?,
    @c(name = "onSecondaryButtonClick") val onSecondaryButtonClick: List<ChaosActionV1>?,
    @c(name = "onExpire") val onExpire: List<ChaosActionV1>?,
)
