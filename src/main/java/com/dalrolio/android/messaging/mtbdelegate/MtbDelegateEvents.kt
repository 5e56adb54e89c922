/*
 * Names three success-screen login outcomes, each holding a slash-separated event name that
 * toString returns in place of the constant's own name.
 */
package com.dalrolio.android.messaging.mtbdelegate

internal enum class MtbDelegateEvents(private val eventName: String) {
    SUCCESS_SCREEN_LOGIN_SHOWN("services_project_experience/project_survey/success_screen/login_shown"),
    SUCCESS_SCREEN_LOGIN_CANCELLED("services_project_experience/project_survey/success_screen/login_cancel"),
    SUCCESS_SCREEN_LOGIN_SUCCESS("services_project_experience/project_survey/success_screen/login_success"),
    ;

    override fun toString(): String = eventName
}
