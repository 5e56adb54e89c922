/*
 * Reads and writes ChaosDatasetV1 as a JSON object using Moshi, with one delegate adapter per
 * property type built once in the constructor. fromJson matches keys by index through the options
 * table and skips keys it does not know. datasetType must be present and non-null, while the other
 * three properties may be absent or null. toJson names all four properties in a fixed order.
 */
package com.dalrolio.android.featurelib.chaos.data.datasets

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.dalrolio.android.featurelib.chaos.data.expressions.ChaosStringEncodedDataV1
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ChaosDatasetV1JsonAdapter(moshi: Moshi) : JsonAdapter<ChaosDatasetV1>() {
  /**
   * selectName returns the position of the key in this list, so positions 0 to 3 must match the
   * branches in fromJson; reordering the list would swap fields.
   */
  private val options = JsonReader.Options.of("datasetType", "columnIds", "rows", "filters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "datasetType")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), Util.NO_ANNOTATIONS, "columnIds")

  private val nullableListOfMapOfStringChaosStringEncodedDataV1Adapter: JsonAdapter<List<Map<String,
      ChaosStringEncodedDataV1>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java,
          ChaosStringEncodedDataV1::class.java)), Util.NO_ANNOTATIONS, "rows")

  private val nullableMapOfStringChaosStringEncodedDataV1Adapter: JsonAdapter<Map<String,
      ChaosStringEncodedDataV1>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ChaosStringEncodedDataV1::class.java), Util.NO_ANNOTATIONS, "filters")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChaosDatasetV1").append(')') }

  override fun fromJson(reader: JsonReader): ChaosDatasetV1 {
    reader.beginObject()
    var datasetType: String? = null
    var columnIds: List<String>? = null
    var rows: List<Map<String, ChaosStringEncodedDataV1>>? = null
    var filters: Map<String, ChaosStringEncodedDataV1>? = null
    while (reader.hasNext()) {
      // A result of -1 means the key is not in options, so both the name and its value are
      // consumed to keep the reader in step.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          datasetType = stringAdapter.fromJson(reader)
          // An explicit JSON null for datasetType fails here, while a missing key fails later when
          // the object is built.
          if (datasetType == null) {
              throw Util.unexpectedNull("datasetType", "datasetType", reader) }
        }
        // If a key appears twice, the later value overwrites the earlier one, and an explicit null
        // is stored as null.
        1 -> columnIds = nullableListOfStringAdapter.fromJson(reader)
        2 -> rows =
            nullableListOfMapOfStringChaosStringEncodedDataV1Adapter.fromJson(reader)
        3 -> filters =
            nullableMapOfStringChaosStringEncodedDataV1Adapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Only datasetType is checked for presence; the other fields stay null when their keys are
    // absent.
    return ChaosDatasetV1(
        datasetType = datasetType ?: throw Util.missingProperty("datasetType", "datasetType", reader),
        columnIds = columnIds,
        rows = rows,
        filters = filters
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChaosDatasetV1?) {
    if (value_ == null) {
      // A null value is rejected outright instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datasetType")
    stringAdapter.toJson(writer, value_.datasetType)
    writer.name("columnIds")
    nullableListOfStringAdapter.toJson(writer, value_.columnIds)
    writer.name("rows")
    nullableListOfMapOfStringChaosStringEncodedDataV1Adapter.toJson(writer, value_.rows)
    writer.name("filters")
    nullableMapOfStringChaosStringEncodedDataV1Adapter.toJson(writer, value_.filters)
    writer.endObject()
  }
}
