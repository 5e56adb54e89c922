/*
 * Converts GenericNavigationItemDataV2 to and from a JSON object keyed by title, badge, icon_left,
 * icon_right, padding, tapped_actions and viewed_actions. fromJson accepts the keys in any order
 * and records in mask0 which of the six optional keys appeared. If all six appeared, it calls the
 * constructor directly. Otherwise it calls the Kotlin defaults constructor through reflection and
 * caches that constructor in constructorRef. toJson writes all seven keys in a fixed order through
 * the same child adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericNavigationItemDataV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericNavigationItemDataV2>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the branches 0 to 6 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "badge", "icon_left",
      "icon_right", "padding", "tapped_actions", "viewed_actions")

  private val cookbookTextDataV2Adapter: JsonAdapter<CookbookTextDataV2> =
      moshi.adapter(CookbookTextDataV2::class.java, emptySet(), "title")

  private val nullableGenericBadgeDataV3Adapter: JsonAdapter<GenericBadgeDataV3?> =
      moshi.adapter(GenericBadgeDataV3::class.java, emptySet(), "badge")

  /**
   * Serves both icon_left and icon_right.
   */
  private val nullableCookbookIconDataV2Adapter: JsonAdapter<CookbookIconDataV2?> =
      moshi.adapter(CookbookIconDataV2::class.java, emptySet(), "iconLeft")

  private val nullablePaddingDataV1Adapter: JsonAdapter<PaddingDataV1?> =
      moshi.adapter(PaddingDataV1::class.java, emptySet(), "padding")

  /**
   * Serves both tapped_actions and viewed_actions.
   */
  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "tappedActions")

  /**
   * Filled on the first fromJson call that takes the reflective path and reused after that.
   * Concurrent first calls may each look it up, and the last write replaces an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<GenericNavigationItemDataV2>? = null

  /**
   * Capacity 49 is 21 characters of prefix, 27 of type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GenericNavigationItemDataV2").append(')') }

  override fun fromJson(reader: JsonReader): GenericNavigationItemDataV2 {
    reader.beginObject()
    var title: CookbookTextDataV2? = null
    var badge: GenericBadgeDataV3? = null
    var iconLeft: CookbookIconDataV2? = null
    var iconRight: CookbookIconDataV2? = null
    var padding: PaddingDataV1? = null
    var tappedActions: List<GenericAction>? = null
    var viewedActions: List<GenericAction>? = null
    // Starts with every bit set. Bits 1 to 6 are cleared as badge through viewed_actions are read,
    // and bit 0 for title is never cleared.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for title fails here. An absent title fails later with
          // missingProperty.
          title = cookbookTextDataV2Adapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
        }
        1 -> {
          badge = nullableGenericBadgeDataV3Adapter.fromJson(reader)
              // The bit is cleared even when the JSON value is null, so an explicit null is kept
              // instead of being replaced by a default.
              mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          iconLeft = nullableCookbookIconDataV2Adapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          iconRight = nullableCookbookIconDataV2Adapter.fromJson(reader)
              mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          padding = nullablePaddingDataV1Adapter.fromJson(reader)
              mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff81 has every bit set except bits 1 to 6, so this test holds only when all six
    // optional keys were present. For example, JSON with only title and badge leaves mask0 at
    // 0xfffffffd, which fails the test.
    if (mask0 == 0xffffff81.toInt()) {
      return GenericNavigationItemDataV2(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          badge = badge,
          iconLeft = iconLeft,
          iconRight = iconRight,
          padding = padding,
          tappedActions = tappedActions,
          viewedActions = viewedActions
      )
    } else {
      // The trailing Int and marker parameters select the Kotlin defaults constructor. Each set
      // bit in mask0 makes it use that parameter's default, so in the example above icon_left
      // through viewed_actions take their defaults.
      val localConstructor: Constructor<GenericNavigationItemDataV2> =
          this.constructorRef ?:
          GenericNavigationItemDataV2::class.java.getDeclaredConstructor(CookbookTextDataV2::class.java,
          GenericBadgeDataV3::class.java, CookbookIconDataV2::class.java, CookbookIconDataV2::class.java,
          PaddingDataV1::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          badge,
          iconLeft,
          iconRight,
          padding,
          tappedActions,
          viewedActions,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericNavigationItemDataV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in a fixed order, and null fields are handed to their adapters unchanged.
    writer.name("title")
    cookbookTextDataV2Adapter.toJson(writer, value_.title)
    writer.name("badge")
    nullableGenericBadgeDataV3Adapter.toJson(writer, value_.badge)
    writer.name("icon_left")
    nullableCookbookIconDataV2Adapter.toJson(writer, value_.iconLeft)
    writer.name("icon_right")
    nullableCookbookIconDataV2Adapter.toJson(writer, value_.iconRight)
    writer.name("padding")
    nullablePaddingDataV1Adapter.toJson(writer, value_.padding)
    writer.name("tapped_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
    writer.endObject()
  }
}
