package com.dalrolio.android.shared.type

import com.apollographql.apollo.api.EnumValue

/**
 * The type of a review suggestion.
 */
enum class ReviewSuggestionType(override val rawValue: String): EnumValue {
  LOCATION("LOCATION"), 
  USER_ACTIVITY("USER_ACTIVITY"), 
  /**
   * Each rawValue matches its constant name, including UNKNOWN__.
   */
  UNKNOWN__("UNKNOWN__");

  companion object
}
