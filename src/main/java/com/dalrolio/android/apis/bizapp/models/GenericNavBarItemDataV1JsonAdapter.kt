/*
 * Converts GenericNavBarItemDataV1 to and from a JSON object with four keys, using Moshi adapters
 * for the icon, the required action list, the optional badge and the optional action list.
 * fromJson requires icon and tapped_actions and records in bits 2 and 3 of a mask whether
 * leading_badge and viewed_actions appeared. It then chooses the primary constructor only when
 * both were present, and otherwise uses a reflective default-argument constructor cached in
 * constructorRef. toJson writes all four keys in the order options lists them.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericNavBarItemDataV1JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenericNavBarItemDataV1>() {
  /**
   * selectName returns each name's position in this list, and the when branches in fromJson rely
   * on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "tapped_actions",
      "leading_badge", "viewed_actions")

  private val cookbookIconDataV2Adapter: JsonAdapter<CookbookIconDataV2> =
      moshi.adapter(CookbookIconDataV2::class.java, emptySet(), "icon")

  private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "tappedActions")

  private val nullableGenericNavBarItemBadgeDataV1Adapter:
      JsonAdapter<GenericNavBarItemBadgeDataV1?> = moshi.adapter(GenericNavBarItemBadgeDataV1::class.java,
      emptySet(), "leadingBadge")

  /**
   * This adapter is separate from the non-null list adapter so that viewed_actions may be null
   * while tapped_actions may not.
   */
  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "viewedActions")

  @Volatile
  private var constructorRef: Constructor<GenericNavBarItemDataV1>? = null

  public override fun fromJson(reader: JsonReader): GenericNavBarItemDataV1 {
    var icon: CookbookIconDataV2? = null
    var tappedActions: List<GenericAction>? = null
    var leadingBadge: GenericNavBarItemBadgeDataV1? = null
    var viewedActions: List<GenericAction>? = null
    // Bit 2 tracks leadingBadge and bit 3 tracks viewedActions; the bits for the required
    // parameters are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> icon = cookbookIconDataV2Adapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
            "icon", reader)
        // A JSON null for tapped_actions is rejected here, unlike viewed_actions, which accepts
        // null.
        1 -> tappedActions = listOfGenericActionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tappedActions", "tapped_actions", reader)
        2 -> {
          leadingBadge = nullableGenericNavBarItemBadgeDataV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          // 0xfffffff7 clears only bit 3, so both bits are cleared only when both optional keys
          // appear, in either order.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 means bits 2 and 3 are both cleared. Example: with only leading_badge present the
    // mask is 0xfffffffb, so the reflective path runs and viewedActions takes its default of null.
    if (mask0 == 0xfffffff3.toInt()) {
      // Every defaulted property was read, so the primary constructor is enough.
      return GenericNavBarItemDataV1(
          icon ?: throw Util.missingProperty("icon", "icon", reader),
          tappedActions ?: throw Util.missingProperty("tappedActions", "tapped_actions", reader),
          leadingBadge,
          viewedActions)
    }
    val localConstructor: Constructor<GenericNavBarItemDataV1>? = constructorRef
    return if (localConstructor == null) {
      // This is the first time; we need to init the Constructor so that later invocations can be
      // more efficient.
      val localConstructor2 = GenericNavBarItemDataV1::class.java.getDeclaredConstructor(
          CookbookIconDataV2::class.java, List::class.java, GenericNavBarItemBadgeDataV1::class.java,
          List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor2
      localConstructor2
    } else {
      localConstructor
    }.newInstance(
        icon ?: throw Util.missingProperty("icon", "icon", reader),
        tappedActions ?: throw Util.missingProperty("tappedActions", "tapped_actions", reader),
        leadingBadge,
        viewedActions,
        mask0,
      null)
  }

  public override fun toJson(writer: JsonWriter, value_: GenericNavBarItemDataV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written even when the optional values are null.
    writer.beginObject()
    writer.name("icon")
    cookbookIconDataV2Adapter.toJson(writer, value_.icon)
    writer.name("tapped_actions")
    listOfGenericActionAdapter.toJson(writer, value_.tappedActions)
    writer.name("leading_badge")
    nullableGenericNavBarItemBadgeDataV1Adapter.toJson(writer, value_.leadingBadge)
    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GenericNavBarItemDataV1").append(')') }
}
