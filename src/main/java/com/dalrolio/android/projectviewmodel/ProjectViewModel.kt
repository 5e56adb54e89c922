package com.dalrolio.android.projectviewmodel

import com.dalrolio.android.analytics.iris.IriSource

/**
 * What the project screen is opened with: the project's id, where it was opened from (the IRI
 * source), whether a phone verification just succeeded, and the menu items it currently offers.
 */
class ProjectViewModel(
    val projectId: String,
    val iriSource: IriSource,
    val showPhoneVerificationSuccess: Boolean = false,
) {
    val menuItems: MutableList<Int> = mutableListOf()
}
