/*
 * Lists each user action in the text-message quote flow, each paired with a fixed snake_case
 * string used as its logged value. Each string is the constant's own name in lower case. Callers
 * such as the presenter pass a constant and a business id to RaqSmsLogger. getLogActionEvent wraps
 * the string in a RaqSmsLogEvent.
 */
package com.dalrolio.android.messaging.unclaimedbiz.log

import com.dalrolio.android.analytics.LogEvent
import com.dalrolio.android.raqsms.RaqSmsLogEvent
import org.koin.core.component.KoinComponent

/**
 * User actions logged for the Request A Quote via SMS flow.
 */
enum class RaqSmsUserAction(private val userAction: String) : KoinComponent {

  // Request is sent
  REQUEST_IS_SENT_VIEW("request_is_sent_view"),
  REQUEST_IS_SENT_GO_TO_MESSAGES_CLICK("request_is_sent_go_to_messages_click"),

  // Consider all your options
  CONSIDER_ALL_YOUR_OPTIONS_VIEW("consider_all_your_options_view"),
  CONSIDER_ALL_YOUR_OPTIONS_RAQ_VIA_TEXT_CLICK("consider_all_your_options_raq_via_text_click"),
  CONSIDER_ALL_YOUR_OPTIONS_NO_THANKS_CLICK("consider_all_your_options_no_thanks_click"),

  // Project updates sign up
  SIGNUP_SMS_PROJECT_UPDATES_VIEW("signup_sms_project_updates_view"),
  SIGNUP_SMS_PROJECT_UPDATES_CONFIRM_SIGNUP_CLICK("signup_sms_project_updates_confirm_signup_click"),
  SIGNUP_SMS_PROJECT_UPDATES_CONFIRM_SIGNUP_SUCCESS("signup_sms_project_updates_confirm_signup_success"),

  // Request a quote via text
  TRY_RAQ_VIA_TEXT_VIEW("try_raq_via_text_view"),
  TRY_RAQ_VIA_TEXT_LEARN_MORE_CLICK("try_raq_via_text_learn_more_click"),
  RAQ_VIA_TEXT_VIEW("raq_via_text_view"),
  RAQ_VIA_TEXT_SEND_TEXT_MESSAGE_CLICK("raq_via_text_send_text_message_click"),
  BIZ_OWNER_TEXT_MESSAGE_MOBILE_VIEW("biz_owner_text_message_mobile_view");

  /**
   * Builds a new event on each call that carries only the action string, so renaming a constant
   * leaves logs unchanged but editing its string does not.
   */
  fun getLogActionEvent(): LogEvent {
    return RaqSmsLogEvent(userAction)
  }
}
