/*
 * Reads and writes GenericSectionHeaderDataV2 as a JSON object through Moshi. fromJson matches
 * each key against the options table and delegates the value to one of six child adapters built
 * once from the Moshi instance. For each of the eight optional keys it sees, it clears a bit in a
 * mask. After the object ends, a fully populated mask leads to a plain constructor call; any gap
 * sends construction through a defaults constructor fetched by reflection and kept in
 * constructorRef. toJson emits all nine keys in the same order as the options table.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericSectionHeaderDataV2JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenericSectionHeaderDataV2>() {
  /**
   * selectName returns positions in this list, so reordering it without renumbering the when
   * branches would route values to the wrong properties; background_color is 1 and viewed_actions
   * is 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "background_color",
      "tapped_actions", "title_trailing_badge", "title_trailing_icon",
      "title_trailing_icon_tapped_actions", "trailing_icon", "trailing_icon_label", "viewed_actions")

  private val cookbookTextDataV1Adapter: JsonAdapter<CookbookTextDataV1> =
      moshi.adapter<CookbookTextDataV1>(CookbookTextDataV1::class.java, emptySet(), "title")

  /**
   * Nullable because background_color defaults to null in the data class.
   */
  private val nullableCookbookColorDataV1Adapter: JsonAdapter<CookbookColorDataV1?> =
      moshi.adapter<CookbookColorDataV1?>(CookbookColorDataV1::class.java, emptySet(),
      "backgroundColor")

  /**
   * Shared by the three action-list keys: tapped_actions, title_trailing_icon_tapped_actions and
   * viewed_actions.
   */
  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter<List<GenericAction>?>(Types.newParameterizedType(List::class.java,
      GenericAction::class.java), emptySet(), "tappedActions")

  private val nullableGenericBadgeDataV1Adapter: JsonAdapter<GenericBadgeDataV1?> =
      moshi.adapter<GenericBadgeDataV1?>(GenericBadgeDataV1::class.java, emptySet(),
      "titleTrailingBadge")

  /**
   * Used for both title_trailing_icon and trailing_icon.
   */
  private val nullableCookbookIconDataV1Adapter: JsonAdapter<CookbookIconDataV1?> =
      moshi.adapter<CookbookIconDataV1?>(CookbookIconDataV1::class.java, emptySet(),
      "titleTrailingIcon")

  private val nullableCookbookTextDataV1Adapter: JsonAdapter<CookbookTextDataV1?> =
      moshi.adapter<CookbookTextDataV1?>(CookbookTextDataV1::class.java, emptySet(),
      "trailingIconLabel")

  /**
   * Stays null until a parse omits some optional key; after that, the cached constructor skips the
   * reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GenericSectionHeaderDataV2>? = null

  override fun fromJson(reader: JsonReader): GenericSectionHeaderDataV2 {
    var title: CookbookTextDataV1? = null
    var backgroundColor: CookbookColorDataV1? = null
    var tappedActions: List<GenericAction>? = null
    var titleTrailingBadge: GenericBadgeDataV1? = null
    var titleTrailingIcon: CookbookIconDataV1? = null
    var titleTrailingIconTappedActions: List<GenericAction>? = null
    var trailingIcon: CookbookIconDataV1? = null
    var trailingIconLabel: CookbookTextDataV1? = null
    var viewedActions: List<GenericAction>? = null
    // Bit n stands for options index n. For example, reading background_color and viewed_actions
    // clears bits 1 and 8, giving 0xfffffefd.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Title has no default, so it never touches the mask, and an explicit JSON null is
        // rejected right away.
        0 -> {
          // title
          title = cookbookTextDataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
        }
        1 -> {
          backgroundColor = nullableCookbookColorDataV1Adapter.fromJson(reader)
          // Clearing the bit even when the value is null marks the property as supplied, so the
          // parsed null is passed as is; the default is also null in this class.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          titleTrailingBadge = nullableGenericBadgeDataV1Adapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          titleTrailingIcon = nullableCookbookIconDataV1Adapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          titleTrailingIconTappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          trailingIcon = nullableCookbookIconDataV1Adapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          trailingIconLabel = nullableCookbookTextDataV1Adapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          // Bit 8 (0x100) belongs to the last optional property, which is why this mask reaches
          // past the low byte.
          mask = mask and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also discards nested objects and arrays under an unknown key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe01 equals ~0x1fe, with bits 1 through 8 cleared. That happens only when all eight
    // optional keys were present; title's bit 0 stays set.
    if (mask == 0xfffffe01.toInt()) {
      return GenericSectionHeaderDataV2(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        backgroundColor = backgroundColor,
        tappedActions = tappedActions,
        titleTrailingBadge = titleTrailingBadge,
        titleTrailingIcon = titleTrailingIcon,
        titleTrailingIconTappedActions = titleTrailingIconTappedActions,
        trailingIcon = trailingIcon,
        trailingIconLabel = trailingIconLabel,
        viewedActions = viewedActions
      )
    } else {
      // The parameter types must match the primary constructor in order, followed by the int mask
      // and the defaults marker.
      @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
      val localConstructor: Constructor<GenericSectionHeaderDataV2> = this.constructorRef ?:
          GenericSectionHeaderDataV2::class.java.getDeclaredConstructor(CookbookTextDataV1::class.java,
          CookbookColorDataV1::class.java, List::class.java, GenericBadgeDataV1::class.java,
          CookbookIconDataV1::class.java, List::class.java, CookbookIconDataV1::class.java,
          CookbookTextDataV1::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Passes the parsed values in declaration order, and the constructor substitutes the default
      // for each set mask bit. A missing title throws missingProperty while the arguments are
      // built, and the final null fills the marker slot.
      return localConstructor.newInstance(
        title ?: throw Util.missingProperty("title", "title", reader),
        backgroundColor,
        tappedActions,
        titleTrailingBadge,
        titleTrailingIcon,
        titleTrailingIconTappedActions,
        trailingIcon,
        trailingIconLabel,
        viewedActions,
        mask,
        null
      )
    }
  }

  /**
   * A null value is rejected here; callers that need null output must wrap the adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: GenericSectionHeaderDataV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Key order mirrors the data class, not the input. A round trip may therefore reorder keys,
    // and it drops any unknown ones that fromJson skipped.
    writer.beginObject()
    writer.name("title")
    cookbookTextDataV1Adapter.toJson(writer, value_.title)

    writer.name("background_color")
    nullableCookbookColorDataV1Adapter.toJson(writer, value_.backgroundColor)

    writer.name("tapped_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)

    writer.name("title_trailing_badge")
    nullableGenericBadgeDataV1Adapter.toJson(writer, value_.titleTrailingBadge)

    writer.name("title_trailing_icon")
    nullableCookbookIconDataV1Adapter.toJson(writer, value_.titleTrailingIcon)

    writer.name("title_trailing_icon_tapped_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.titleTrailingIconTappedActions)

    writer.name("trailing_icon")
    nullableCookbookIconDataV1Adapter.toJson(writer, value_.trailingIcon)

    writer.name("trailing_icon_label")
    nullableCookbookTextDataV1Adapter.toJson(writer, value_.trailingIconLabel)

    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)

    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("GenericSectionHeaderDataV2")
    append(')')
  }
}
