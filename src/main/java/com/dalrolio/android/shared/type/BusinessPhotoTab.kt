/*
 * Lists business photo tabs as Apollo GraphQL enum values, and each rawValue equals its constant
 * name.
 */
package com.dalrolio.android.shared.type

import com.apollographql.apollo.api.EnumValue

enum class BusinessPhotoTab(override val rawValue: String) : EnumValue {
  DRINK("DRINK"),

  FOOD("FOOD"),

  INTERIOR("INTERIOR"),

  MENU("MENU"),

  OUTSIDE("OUTSIDE"),

  UNKNOWN__("UNKNOWN__");

  companion object
}
