/*
 * Defines three cohorts, each holding in stringVal the lowercase form of its constant name.
 */
package com.dalrolio.android.experiments.bunsen

enum class StickyConnectionsExperimentCohort(val stringVal: String) {
    STATUS_QUO("status_quo"),
    STICKY_ACTIONS_PANEL_WITH_CATF("sticky_actions_panel_with_catf"),
    STICKY_ACTIONS_PANEL_WITHOUT_CATF("sticky_actions_panel_without_catf")
}
