/*
 * Converts GenericBottomTabDataV1 to and from a JSON object with eight snake_case keys. fromJson
 * accepts the keys in any order and hands each one to a nested adapter. The six required fields
 * throw on an explicit null or when absent. badge and viewed_actions are optional, and whether
 * each appeared is tracked as a bit in mask0. Once the object closes, the mask chooses between the
 * ordinary constructor and a default-argument constructor cached in constructorRef, while toJson
 * writes all eight keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A JSON adapter for [GenericBottomTabDataV1]
 */
class GenericBottomTabDataV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericBottomTabDataV1>() {
  /**
   * Positions here are the indexes matched in fromJson: icon is 0 and viewed_actions is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "id", "label",
      "selected_icon", "selected_label", "tapped_actions", "badge", "viewed_actions")

  private val cookbookIconDataV2Adapter: JsonAdapter<CookbookIconDataV2> =
      moshi.adapter(CookbookIconDataV2::class.java, emptySet(), "icon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val cookbookTextDataV2Adapter: JsonAdapter<CookbookTextDataV2> =
      moshi.adapter(CookbookTextDataV2::class.java, emptySet(), "label")

  /**
   * The required and optional action lists use separate adapters for the same List<GenericAction>
   * type, differing only in their declared nullability.
   */
  private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "tappedActions")

  private val nullableGenericBottomTabBadgeDataV1Adapter:
      JsonAdapter<GenericBottomTabBadgeDataV1?> =
      moshi.adapter(GenericBottomTabBadgeDataV1::class.java, emptySet(), "badge")

  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "viewedActions")

  /**
   * Filled by the first read that omits badge or viewed_actions; volatile so the cached
   * constructor is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<GenericBottomTabDataV1>? = null

  override fun fromJson(reader: JsonReader): GenericBottomTabDataV1 {
    var icon: CookbookIconDataV2? = null
    var id: String? = null
    var label: CookbookTextDataV2? = null
    var selectedIcon: CookbookIconDataV2? = null
    var selectedLabel: CookbookTextDataV2? = null
    var tappedActions: List<GenericAction>? = null
    var badge: GenericBottomTabBadgeDataV1? = null
    var viewedActions: List<GenericAction>? = null
    // All bits start set; bit 6 tracks badge and bit 7 tracks viewed_actions, matching their
    // parameter positions in the constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means an unrecognized key, whose name and value are both skipped so that reading can
      // continue.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Required fields reject an explicit JSON null immediately, reporting the property name,
        // the JSON name and the reader path.
        0 -> icon = cookbookIconDataV2Adapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
            "icon", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> label = cookbookTextDataV2Adapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
            "label", reader)
        3 -> selectedIcon = cookbookIconDataV2Adapter.fromJson(reader) ?: throw
            Util.unexpectedNull("selectedIcon", "selected_icon", reader)
        4 -> selectedLabel = cookbookTextDataV2Adapter.fromJson(reader) ?: throw
            Util.unexpectedNull("selectedLabel", "selected_label", reader)
        5 -> tappedActions = listOfGenericActionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tappedActions", "tapped_actions", reader)
        6 -> {
          badge = nullableGenericBottomTabBadgeDataV1Adapter.fromJson(reader)
          // 0xffffffbf clears bit 6 (0x40); a key that is present but null still counts as
          // supplied.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          // 0xffffff7f clears bit 7 (0x80) in the same way for viewed_actions.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff3f is -1 with both 0x40 and 0x80 cleared, so it matches only when both optional keys
    // were present; with only badge present, mask0 is 0xffffff7f and the else branch runs.
    if (mask0 == 0xffffff3f.toInt()) {
      // Every argument is known here, so the constructor is called directly; any required key that
      // never appeared throws missingProperty.
      return GenericBottomTabDataV1(
          icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          label = label ?: throw Util.missingProperty("label", "label", reader),
          selectedIcon = selectedIcon ?: throw Util.missingProperty("selectedIcon", "selected_icon",
              reader),
          selectedLabel = selectedLabel ?: throw Util.missingProperty("selectedLabel",
              "selected_label", reader),
          tappedActions = tappedActions ?: throw Util.missingProperty("tappedActions",
              "tapped_actions", reader),
          badge = badge,
          viewedActions = viewedActions)
    } else {
      // The default-argument constructor takes the eight parameters, the int mask and a
      // DefaultConstructorMarker; List::class.java appears twice because generic type arguments
      // are erased.
      val localConstructor: Constructor<GenericBottomTabDataV1> = this.constructorRef ?:
          GenericBottomTabDataV1::class.java.getDeclaredConstructor(
          CookbookIconDataV2::class.java, String::class.java, CookbookTextDataV2::class.java,
              CookbookIconDataV2::class.java, CookbookTextDataV2::class.java, List::class.java,
              GenericBottomTabBadgeDataV1::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing mask0 together with a null marker lets the constructor substitute defaults for
      // each parameter whose bit is still set.
      return localConstructor.newInstance(
          icon ?: throw Util.missingProperty("icon", "icon", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          label ?: throw Util.missingProperty("label", "label", reader),
          selectedIcon ?: throw Util.missingProperty("selectedIcon", "selected_icon", reader),
          selectedLabel ?: throw Util.missingProperty("selectedLabel", "selected_label", reader),
          tappedActions ?: throw Util.missingProperty("tappedActions", "tapped_actions", reader),
          badge,
          viewedActions,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericBottomTabDataV1?) {
    if (value_ == null) {
      // A null value is rejected here; the nullSafe() wrapper handles nulls before this adapter is
      // called.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    cookbookIconDataV2Adapter.toJson(writer, value_.icon)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("label")
    cookbookTextDataV2Adapter.toJson(writer, value_.label)
    writer.name("selected_icon")
    cookbookIconDataV2Adapter.toJson(writer, value_.selectedIcon)
    writer.name("selected_label")
    cookbookTextDataV2Adapter.toJson(writer, value_.selectedLabel)
    writer.name("tapped_actions")
    listOfGenericActionAdapter.toJson(writer, value_.tappedActions)
    // badge and viewed_actions go through their adapters even when null; the writer's
    // serializeNulls setting decides whether those keys appear.
    writer.name("badge")
    nullableGenericBottomTabBadgeDataV1Adapter.toJson(writer, value_.badge)
    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
    writer.endObject()
  }

  override fun toString(): String {
    // 44 is the exact result length: 21 for the prefix, 22 for the type name and 1 for the closing
    // parenthesis.
    return buildString (44) {
      append("GeneratedJsonAdapter(").append("GenericBottomTabDataV1").append(')')
    }
  }
}
