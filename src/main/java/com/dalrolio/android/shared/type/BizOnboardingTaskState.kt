/*
 * Maps each onboarding task state to its GraphQL raw string, exposed through Apollo's EnumValue
 * rawValue property.
 */
package com.dalrolio.android.shared.type

import com.apollographql.apollo.api.EnumValue

enum class BizOnboardingTaskState(override val rawValue: String): EnumValue {
  COMPLETE("COMPLETE"), 
  COMPLETE_AND_ACKNOWLEDGED("COMPLETE_AND_ACKNOWLEDGED"), 
  IN_PROGRESS("IN_PROGRESS"), 
  TODO("TODO"), 
  UNKNOWN__("UNKNOWN__");

  companion object
}
