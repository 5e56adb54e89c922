/*
 * Converts GenericVisualizationDataV1 to and from JSON with Moshi, mapping snake_case keys onto
 * the thirteen properties it reads. The constructor asks Moshi for one delegate adapter per
 * distinct property type. fromJson and toJson route each property through those delegates.
 * fromJson gathers values into locals and clears one mask bit per optional key it sees. It then
 * calls the primary constructor, or, if any optional key was absent, a reflected default-argument
 * constructor cached in constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericVisualizationDataV1JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenericVisualizationDataV1>() {
  /**
   * Each key's position here is the index selectName returns, and fromJson ties index n to bit n
   * of mask0. Reordering or inserting keys must be mirrored in the when branches, the mask
   * constants, the constructor type list and toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chart_type", "dataset_url",
      "dimensions", "dynamic_dataset", "example_marker", "is_interactive",
      "is_title_compact_format", "subtitle", "tapped_actions", "title", "viewed_actions", "x_axis",
      "y_axis")

  /**
   * Non-nullable: a JSON null for chart_type makes fromJson throw unexpectedNull instead of
   * storing null.
   */
  private val chartTypeEnumAdapter: JsonAdapter<GenericVisualizationDataV1.ChartTypeEnum> =
      moshi.adapter(GenericVisualizationDataV1.ChartTypeEnum::class.java, emptySet(),
      "chartType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "datasetUrl")

  private val nullableDimensionsV1Adapter: JsonAdapter<DimensionsV1?> =
      moshi.adapter(DimensionsV1::class.java, emptySet(), "dimensions")

  private val nullableGenericPropertyAdapter: JsonAdapter<GenericProperty?> =
      moshi.adapter(GenericProperty::class.java, emptySet(), "dynamicDataset")

  private val nullableGenericVisualizationMarkerDataV1Adapter:
      JsonAdapter<GenericVisualizationMarkerDataV1?> =
      moshi.adapter(GenericVisualizationMarkerDataV1::class.java, emptySet(), "exampleMarker")

  /**
   * Shared by is_interactive and is_title_compact_format; the text, list and axis adapters below
   * likewise each serve two properties.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInteractive")

  private val nullableCookbookTextDataV1Adapter: JsonAdapter<CookbookTextDataV1?> =
      moshi.adapter(CookbookTextDataV1::class.java, emptySet(), "subtitle")

  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "tappedActions")

  private val nullableGenericVisualizationAxisDataV1Adapter:
      JsonAdapter<GenericVisualizationAxisDataV1?> =
      moshi.adapter(GenericVisualizationAxisDataV1::class.java, emptySet(), "xAxis")

  @Volatile
  private var constructorRef: Constructor<GenericVisualizationDataV1>? = null

  override fun fromJson(reader: JsonReader): GenericVisualizationDataV1 {
    // A cleared bit in mask0 marks an optional property read from JSON; set bits take the default.
    var mask0 = -1
    reader.beginObject()
    var chartType: GenericVisualizationDataV1.ChartTypeEnum? = null
    var datasetUrl: String? = null
    var dimensions: DimensionsV1? = null
    var dynamicDataset: GenericProperty? = null
    var exampleMarker: GenericVisualizationMarkerDataV1? = null
    var isInteractive: Boolean? = null
    var isTitleCompactFormat: Boolean? = null
    var subtitle: CookbookTextDataV1? = null
    var tappedActions: List<GenericAction>? = null
    var title: CookbookTextDataV1? = null
    var viewedActions: List<GenericAction>? = null
    var xAxis: GenericVisualizationAxisDataV1? = null
    var yAxis: GenericVisualizationAxisDataV1? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // chart_type owns bit 0 but never clears it, because it is required and has no default. An
        // absent key is reported only after the whole object has been read.
        0 -> chartType = chartTypeEnumAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("chartType", "chart_type", reader)
        1 -> {
          datasetUrl = nullableStringAdapter.fromJson(reader)
          // Each optional branch clears the bit matching its options index, so 0xfffffffd clears
          // bit 1 for dataset_url. An explicit JSON null still clears the bit, so the property
          // gets null rather than its default. A repeated key overwrites the earlier value.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dimensions = nullableDimensionsV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dynamicDataset = nullableGenericPropertyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          exampleMarker = nullableGenericVisualizationMarkerDataV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isInteractive = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isTitleCompactFormat = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          subtitle = nullableCookbookTextDataV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          title = nullableCookbookTextDataV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          xAxis = nullableGenericVisualizationAxisDataV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          yAxis = nullableGenericVisualizationAxisDataV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          // selectName gives -1 for keys not in options. The name and its whole value, nested
          // content included, are skipped, so unknown fields don't fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe001 has bits 1 through 12 cleared, meaning all twelve optional keys were present, so
    // no defaults are needed. If only chart_type and title arrive, mask0 is 0xfffffdff and the
    // else branch runs.
    if (mask0 == 0xffffe001.toInt()) {
      return GenericVisualizationDataV1(
          chartType = chartType ?: throw Util.missingProperty("chartType", "chart_type", reader),
          datasetUrl = datasetUrl,
          dimensions = dimensions,
          dynamicDataset = dynamicDataset,
          exampleMarker = exampleMarker,
          isInteractive = isInteractive,
          isTitleCompactFormat = isTitleCompactFormat,
          subtitle = subtitle,
          tappedActions = tappedActions,
          title = title,
          viewedActions = viewedActions,
          xAxis = xAxis,
          yAxis = yAxis
      )
    } else {
      // The synthetic constructor takes the thirteen properties in declaration order, then the Int
      // bitmask and a DefaultConstructorMarker. It substitutes the default for each property whose
      // bit is set, so this type list must match the class's parameter order exactly.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          GenericVisualizationDataV1::class.java.getDeclaredConstructor(
              GenericVisualizationDataV1.ChartTypeEnum::class.java, String::class.java,
              DimensionsV1::class.java, GenericProperty::class.java,
              GenericVisualizationMarkerDataV1::class.java, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, CookbookTextDataV1::class.java, List::class.java,
              CookbookTextDataV1::class.java, List::class.java,
              GenericVisualizationAxisDataV1::class.java, GenericVisualizationAxisDataV1::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also {
          // If two threads miss the cache at once, each does the lookup and the last write wins.
          this.constructorRef = it
        }
      // mask0 fills the bitmask slot and null the marker slot. The chartType check is repeated
      // because either branch can reach it with the key absent.
      return localConstructor.newInstance(
          chartType ?: throw Util.missingProperty("chartType", "chart_type", reader),
          datasetUrl,
          dimensions,
          dynamicDataset,
          exampleMarker,
          isInteractive,
          isTitleCompactFormat,
          subtitle,
          tappedActions,
          title,
          viewedActions,
          xAxis,
          yAxis,
          mask0,
          null
      )
    }
  }

  /**
   * Writing always opens an object, so null is refused; callers that need null support wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GenericVisualizationDataV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in this fixed order whatever the input order was. A null optional property
    // becomes a JSON null, which the writer drops along with its name unless serializeNulls is
    // enabled.
    writer.beginObject()
    writer.name("chart_type")
    chartTypeEnumAdapter.toJson(writer, value_.chartType)

    writer.name("dataset_url")
    nullableStringAdapter.toJson(writer, value_.datasetUrl)

    writer.name("dimensions")
    nullableDimensionsV1Adapter.toJson(writer, value_.dimensions)

    writer.name("dynamic_dataset")
    nullableGenericPropertyAdapter.toJson(writer, value_.dynamicDataset)

    writer.name("example_marker")
    nullableGenericVisualizationMarkerDataV1Adapter.toJson(writer, value_.exampleMarker)

    writer.name("is_interactive")
    nullableBooleanAdapter.toJson(writer, value_.isInteractive)

    writer.name("is_title_compact_format")
    nullableBooleanAdapter.toJson(writer, value_.isTitleCompactFormat)

    writer.name("subtitle")
    nullableCookbookTextDataV1Adapter.toJson(writer, value_.subtitle)

    writer.name("tapped_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)

    writer.name("title")
    nullableCookbookTextDataV1Adapter.toJson(writer, value_.title)

    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)

    writer.name("x_axis")
    nullableGenericVisualizationAxisDataV1Adapter.toJson(writer, value_.xAxis)

    writer.name("y_axis")
    nullableGenericVisualizationAxisDataV1Adapter.toJson(writer, value_.yAxis)

    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GenericVisualizationDataV1").append(')')
  }
}
