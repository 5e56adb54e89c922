/*
 * Defines three cohorts, each holding its snake-case name in cohortName; the empty companion
 * object lets companion extensions attach.
 */
package com.dalrolio.android.experiments.bunsen

enum class FirstValuableActionCohort(val cohortName: String) {
    STATUS_QUO("status_quo"),
    AUTO_PROMPT("auto_prompt"),
    LANDING_PAGE("landing_page");

    companion object
}
