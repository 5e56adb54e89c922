package com.dalrolio.android.shared.type

import com.apollographql.apollo.api.EnumValue

/**
 * Product qualification status of a business profile product.
 */
enum class BusinessProfileProductQualificationStatus(override val rawValue: String): EnumValue {
  INELIGIBLE("INELIGIBLE"), 
  NOT_PURCHASED("NOT_PURCHASED"), 
  PURCHASED("PURCHASED"), 
  /**
   * UNKNOWN__ is one of the declared statuses; every entry's rawValue equals its constant name.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Left empty so members can be added to the companion elsewhere.
   */
  companion object
}
