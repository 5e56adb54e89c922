/*
 * Two workflow events whose toString yields their lowercase event name rather than the constant
 * name.
 */
package com.dalrolio.android.messaging.qoc

internal enum class WorkflowEventEnum(private val eventName: String) {
    PROJECT_SURVEY_INITIATED("project_survey_initiated"),
    PROJECT_SURVEY_DISAMBIGUATED("project_survey_disambiguated");

    override fun toString() = eventName
}
