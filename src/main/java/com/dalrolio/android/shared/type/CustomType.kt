/*
 * Pairs each custom GraphQL scalar's schema name with the class Apollo uses for its values, via
 * ScalarType's two methods.
 */
package com.dalrolio.android.shared.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType: ScalarType {
  DATE {
    override fun className(): String = "java.time.OffsetDateTime"

    override fun typeName(): String = "Date"
  }
  ,
  DATETIMEINPUT {
    // DateTimeInput values are typed only as Any.
    override fun className(): String = "kotlin.Any"

    override fun typeName(): String = "DateTimeInput"
  }
  ,
  ID {
    override fun className(): String = "kotlin.String"

    override fun typeName(): String = "ID"
  }
  ;

  abstract override fun className(): String

  abstract override fun typeName(): String
}
