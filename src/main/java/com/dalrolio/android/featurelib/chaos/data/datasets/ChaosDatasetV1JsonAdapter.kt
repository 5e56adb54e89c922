package com.dalrolio.android.featurelib.chaos.data.datasets

import com.squareup.moshi.JsonReader
import com.squareup.moshi.f
import com.squareup.moshi.i
import com.dalrolio.android.featurelib.chaos.data.expressions.ChaosStringEncodedDataV1
import com.dalrolio.android.t11.x
import com.dalrolio.android.yl.n
import com.dalrolio.android.yl.p
import com.dalrolio.android.zl.b

class ChaosDatasetV1JsonAdapter(moshi: i) : f<ChaosDatasetV1>() {
  /**
   * Option indices 0 to 3 follow this order and must match the branches of the when in a().
   */
  private val options = JsonReader.a.a("datasetType", "columnIds", "rows", "filters")

  private val stringAdapter: f<String> = moshi.c(String::class.java, x.b, "datasetType")

  private val nullableListOfStringAdapter: f<List<String>?> =
      moshi.c(p.f(List::class.java, String::class.java), x.b, "columnIds")

  private val nullableListOfMapOfStringChaosStringEncodedDataV1Adapter: f<List<Map<String,
      ChaosStringEncodedDataV1>>?> =
      moshi.c(p.f(List::class.java, p.f(Map::class.java, String::class.java,
          ChaosStringEncodedDataV1::class.java)), x.b, "rows")

  private val nullableMapOfStringChaosStringEncodedDataV1Adapter: f<Map<String,
      ChaosStringEncodedDataV1>?> = moshi.c(p.f(Map::class.java, String::class.java,
      ChaosStringEncodedDataV1::class.java), x.b, "filters")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChaosDatasetV1").append(')') }

  override fun a(reader: JsonReader): ChaosDatasetV1 {
    reader.b()
    var datasetType: String? = null
    var columnIds: List<String>? = null
    var rows: List<Map<String, ChaosStringEncodedDataV1>>? = null
    var filters: Map<String, ChaosStringEncodedDataV1>? = null
    // Fields may arrive in any order; a later duplicate key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.l(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.m()
          // Skips both the unknown name and its value so reading resumes at the next key.
          reader.I()
        }
        0 -> {
          datasetType = stringAdapter.a(reader)
          // An explicit JSON null for datasetType fails here, since the field is non-nullable.
          if (datasetType == null) {
              throw b.n("datasetType", "datasetType", reader) }
        }
        // The other three fields accept both null and absence, and stay null when absent.
        1 -> columnIds = nullableListOfStringAdapter.a(reader)
        2 -> rows =
            nullableListOfMapOfStringChaosStringEncodedDataV1Adapter.a(reader)
        3 -> filters =
            nullableMapOfStringChaosStringEncodedDataV1Adapter.a(reader)
      }
    }
    reader.i()
    return ChaosDatasetV1(
        datasetType = datasetType ?: throw b.g("datasetType", "datasetType", reader),
        columnIds = columnIds,
        rows = rows,
        filters = filters
    )
  }

  override fun f(writer: n, value_: ChaosDatasetV1?) {
    // This adapter does not write null itself; callers must use nullSafe() for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are always written, so null optional fields come out as explicit nulls
    // according to the writer's null handling.
    writer.b()
    writer.k("datasetType")
    stringAdapter.f(writer, value_.datasetType)
    writer.k("columnIds")
    nullableListOfStringAdapter.f(writer, value_.columnIds)
    writer.k("rows")
    nullableListOfMapOfStringChaosStringEncodedDataV1Adapter.f(writer, value_.rows)
    writer.k("filters")
    nullableMapOfStringChaosStringEncodedDataV1Adapter.f(writer, value_.filters)
    writer.j()
  }
}
