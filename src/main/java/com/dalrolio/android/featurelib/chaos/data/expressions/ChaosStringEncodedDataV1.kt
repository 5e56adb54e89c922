package com.dalrolio.android.featurelib.chaos.data.expressions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalrolio.android.chaos.TypedData
import com.dalrolio.android.reportcontext.ReportContext
import com.dalrolio.android.reporting.Reporter

/**
 * A definition of a value that is representable as a string. If the data type is unknown, resolvers
 * should default to string.
 *
 * @property dataType The data type of the string.
 * @property data The string to be type casted.
 */
@JsonClass(generateAdapter = true)
public data class ChaosStringEncodedDataV1(
  @field:Json(name = "dataType") val dataType: String,
  @field:Json(name = "data") val data: String,
) {

  /** Type cast the data into the proper type. Defaults to string. */
  public fun toTypedData(): TypedData = when (val castedDataType = DataType.rawValueOfOrNull(dataType)) {
    // Unrecognised data types are reported and then treated as strings, so parsing never fails on
    // a new type name.
    null -> {
      // The raw dataType text is passed to the report, which makes the unknown name visible.
      Reporter.report(dataType, 0, ReportContext.instance.get())
      TypedData(DataType.STRING, data)
    }
    else -> TypedData(castedDataType, data)
  }
}
