/*
 * Converts GenericSectionHeaderConfigurationDataV1 to and from a JSON object for Moshi. fromJson
 * matches each key against a fixed name list and hands its value to a per-type delegate adapter.
 * It records in a bitmask which optional properties appeared, then builds the object with either
 * the primary constructor or a defaults constructor that is found by reflection and cached for
 * later calls. toJson writes all ten properties in a fixed order through the same delegates. The
 * delegates are resolved once, when the adapter is created from a Moshi instance.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericSectionHeaderConfigurationDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericSectionHeaderConfigurationDataV1>() {
  /**
   * selectName returns the index of a key in this list, or -1 for an unknown key, so the order
   * here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "background_color", "margin", "padding", "tapped_actions", "title_trailing_badge", "title_trailing_icon", "trailing_icon", "trailing_icon_label", "viewed_actions")

  /**
   * Non-null adapter for title; trailingIconLabel uses the nullable variant declared below, so
   * only title rejects a JSON null.
   */
  private val genericTextDataV4Adapter: JsonAdapter<GenericTextDataV4> = moshi.adapter(GenericTextDataV4::class.java, emptySet(), "title")

  private val nullableCookbookColorDataV2Adapter: JsonAdapter<CookbookColorDataV2?> = moshi.adapter(CookbookColorDataV2::class.java, emptySet(), "backgroundColor")

  private val nullableMarginDataV1Adapter: JsonAdapter<MarginDataV1?> = moshi.adapter(MarginDataV1::class.java, emptySet(), "margin")

  private val nullablePaddingDataV1Adapter: JsonAdapter<PaddingDataV1?> = moshi.adapter(PaddingDataV1::class.java, emptySet(), "padding")

  /**
   * One list adapter serves both tapped_actions and viewed_actions; likewise one icon adapter
   * below serves both trailing icons.
   */
  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
      "tappedActions")

  private val nullableGenericBadgeDataV1Adapter: JsonAdapter<GenericBadgeDataV1?> = moshi.adapter(GenericBadgeDataV1::class.java, emptySet(), "titleTrailingBadge")

  private val nullableGenericIconDataV2Adapter: JsonAdapter<GenericIconDataV2?> = moshi.adapter(GenericIconDataV2::class.java, emptySet(), "titleTrailingIcon")

  private val nullableGenericTextDataV4Adapter: JsonAdapter<GenericTextDataV4?> = moshi.adapter(GenericTextDataV4::class.java, emptySet(), "trailingIconLabel")

  @Volatile
  private var constructorRef: Constructor<GenericSectionHeaderConfigurationDataV1>? = null

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("GenericSectionHeaderConfigurationDataV1").append(')') }

  /**
   * Reads one JSON object into a new instance; the only state kept between calls is the cached
   * constructor.
   */
  override fun fromJson(reader: JsonReader): GenericSectionHeaderConfigurationDataV1 {
    reader.beginObject()
    var title: GenericTextDataV4? = null
    var backgroundColor: CookbookColorDataV2? = null
    var margin: MarginDataV1? = null
    var padding: PaddingDataV1? = null
    var tappedActions: List<GenericAction>? = null
    var titleTrailingBadge: GenericBadgeDataV1? = null
    var titleTrailingIcon: GenericIconDataV2? = null
    var trailingIcon: GenericIconDataV2? = null
    var trailingIconLabel: GenericTextDataV4? = null
    var viewedActions: List<GenericAction>? = null
    // Each bit cleared marks an optional property that was present in the JSON
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for title throws at once; an absent title is caught after the loop.
        0 -> title = genericTextDataV4Adapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)
        // A present key clears its bit even when its value is null, so an explicit null replaces
        // the declared default; a repeated key overwrites the earlier value.
        1 -> {
          backgroundColor = nullableCookbookColorDataV2Adapter.fromJson(reader)
          mask = 0xfffffffd.toInt() and mask
        }
        2 -> {
          margin = nullableMarginDataV1Adapter.fromJson(reader)
          mask = 0xfffffffb.toInt() and mask
        }
        3 -> {
          padding = nullablePaddingDataV1Adapter.fromJson(reader)
          mask = 0xfffffff7.toInt() and mask
        }
        4 -> {
          tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask = 0xffffffef.toInt() and mask
        }
        5 -> {
          titleTrailingBadge = nullableGenericBadgeDataV1Adapter.fromJson(reader)
          mask = 0xffffffdf.toInt() and mask
        }
        6 -> {
          titleTrailingIcon = nullableGenericIconDataV2Adapter.fromJson(reader)
          mask = 0xffffffbf.toInt() and mask
        }
        7 -> {
          trailingIcon = nullableGenericIconDataV2Adapter.fromJson(reader)
          mask = 0xffffff7f.toInt() and mask
        }
        8 -> {
          trailingIconLabel = nullableGenericTextDataV4Adapter.fromJson(reader)
          mask = 0xfffffeff.toInt() and mask
        }
        9 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask = 0xfffffdff.toInt() and mask
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when all nine optional keys appeared: bits 1 to 9 cleared, bit 0 still set.
    // Example: JSON with only title and margin leaves mask at 0xfffffffb, so the else branch runs.
    if (mask == 0xfffffc01.toInt()) {
      return GenericSectionHeaderConfigurationDataV1(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          backgroundColor = backgroundColor,
          margin = margin,
          padding = padding,
          tappedActions = tappedActions,
          titleTrailingBadge = titleTrailingBadge,
          titleTrailingIcon = titleTrailingIcon,
          trailingIcon = trailingIcon,
          trailingIconLabel = trailingIconLabel,
          viewedActions = viewedActions
      )
    } else {
      // Otherwise the defaults constructor takes the ten properties plus the mask, whose still-set
      // bits mark parameters to fill from their declared defaults, and a trailing marker argument
      // passed as null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GenericSectionHeaderConfigurationDataV1> = this.constructorRef ?:
          GenericSectionHeaderConfigurationDataV1::class.java.getDeclaredConstructor(GenericTextDataV4::class.java, CookbookColorDataV2::class.java,
              MarginDataV1::class.java, PaddingDataV1::class.java, List::class.java, GenericBadgeDataV1::class.java, GenericIconDataV2::class.java,
              GenericIconDataV2::class.java, GenericTextDataV4::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also {
          // Stored after the first lookup so later reads with absent optional keys skip
          // reflection.
          this.constructorRef = it
        }
      // Both branches throw missingProperty for an absent title before any constructor runs.
      return localConstructor.newInstance(
        title ?: throw Util.missingProperty("title", "title", reader),
        backgroundColor,
        margin,
        padding,
        tappedActions,
        titleTrailingBadge,
        titleTrailingIcon,
        trailingIcon,
        trailingIconLabel,
        viewedActions,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GenericSectionHeaderConfigurationDataV1?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is written, nullable ones included; whether a null value actually
    // appears in the output is decided by the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    genericTextDataV4Adapter.toJson(writer, value.title)
    writer.name("background_color")
    nullableCookbookColorDataV2Adapter.toJson(writer, value.backgroundColor)
    writer.name("margin")
    nullableMarginDataV1Adapter.toJson(writer, value.margin)
    writer.name("padding")
    nullablePaddingDataV1Adapter.toJson(writer, value.padding)
    writer.name("tapped_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)
    writer.name("title_trailing_badge")
    nullableGenericBadgeDataV1Adapter.toJson(writer, value.titleTrailingBadge)
    writer.name("title_trailing_icon")
    nullableGenericIconDataV2Adapter.toJson(writer, value.titleTrailingIcon)
    writer.name("trailing_icon")
    nullableGenericIconDataV2Adapter.toJson(writer, value.trailingIcon)
    writer.name("trailing_icon_label")
    nullableGenericTextDataV4Adapter.toJson(writer, value.trailingIconLabel)
    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
    writer.endObject()
  }
}
