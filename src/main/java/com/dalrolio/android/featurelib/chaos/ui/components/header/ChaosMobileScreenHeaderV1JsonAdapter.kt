/*
 * Converts ChaosMobileScreenHeaderV1 to and from JSON with Moshi, writing each field out by hand.
 * The constructor gets one delegate adapter per field type from the given Moshi instance. fromJson
 * reads the fields in any order into local variables, skips unknown names, and requires title.
 * toJson writes all nine fields in a fixed order.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.header

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.badge.ChaosBadgeV1
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosBadgedIconV1
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosIconV1
import com.dalrolio.android.featurelib.chaos.ui.components.text.ChaosTextV1

class ChaosMobileScreenHeaderV1JsonAdapter(moshi: Moshi) : JsonAdapter<ChaosMobileScreenHeaderV1>() {
  /**
   * Each name's position here is the index handled in fromJson's when branch. For example, "title"
   * is 1 and "onClick" is 8, so reordering or inserting names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor", "title", "subtitle",
      "itemLeft", "itemRight", "titleTrailingIcon", "titleTrailingBadge", "onView", "onClick")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "backgroundColor")

  private val chaosTextV1Adapter: JsonAdapter<ChaosTextV1> = moshi.adapter(ChaosTextV1::class.java,
      emptySet(), "title")

  /**
   * This uses the same ChaosTextV1 type as the title adapter. Only title gets the non-null checks
   * in fromJson.
   */
  private val nullableChaosTextV1Adapter: JsonAdapter<ChaosTextV1?> = moshi.adapter(ChaosTextV1::class.java,
      emptySet(), "subtitle")

  /**
   * One adapter serves both itemLeft and itemRight. Likewise, the list adapter below serves both
   * onView and onClick.
   */
  private val nullableChaosBadgedIconV1Adapter: JsonAdapter<ChaosBadgedIconV1?> =
      moshi.adapter(ChaosBadgedIconV1::class.java, emptySet(), "itemLeft")

  private val nullableChaosIconV1Adapter: JsonAdapter<ChaosIconV1?> = moshi.adapter(ChaosIconV1::class.java,
      emptySet(), "titleTrailingIcon")

  private val nullableChaosBadgeV1Adapter: JsonAdapter<ChaosBadgeV1?> = moshi.adapter(ChaosBadgeV1::class.java,
      emptySet(), "titleTrailingBadge")

  private val nullableListOfChaosActionV1Adapter: JsonAdapter<List<ChaosActionV1>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChaosActionV1::class.java), emptySet(),
      "onView")

  override fun toString(): String = "GeneratedJsonAdapter(ChaosMobileScreenHeaderV1)"

  /**
   * Every field starts as null, so any key that is absent stays null. If a key repeats, the later
   * value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): ChaosMobileScreenHeaderV1 {
    var backgroundColor: String? = null
    var title: ChaosTextV1? = null
    var subtitle: ChaosTextV1? = null
    var itemLeft: ChaosBadgedIconV1? = null
    var itemRight: ChaosBadgedIconV1? = null
    var titleTrailingIcon: ChaosIconV1? = null
    var titleTrailingBadge: ChaosBadgeV1? = null
    var onView: List<ChaosActionV1>? = null
    var onClick: List<ChaosActionV1>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key's name and its whole value are both consumed, so JSON with extra keys
          // still parses.
          reader.skipName()
          reader.skipValue()
        }
        0 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        // An explicit "title": null fails here at once. A title that is missing altogether is
        // caught only after the object ends.
        1 -> title = chaosTextV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        2 -> subtitle = nullableChaosTextV1Adapter.fromJson(reader)
        3 -> itemLeft = nullableChaosBadgedIconV1Adapter.fromJson(reader)
        4 -> itemRight = nullableChaosBadgedIconV1Adapter.fromJson(reader)
        5 -> titleTrailingIcon = nullableChaosIconV1Adapter.fromJson(reader)
        6 -> titleTrailingBadge = nullableChaosBadgeV1Adapter.fromJson(reader)
        7 -> onView = nullableListOfChaosActionV1Adapter.fromJson(reader)
        8 -> onClick = nullableListOfChaosActionV1Adapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Absent optional fields are passed on as null. A missing title throws missingProperty rather
    // than building a header without one.
    return ChaosMobileScreenHeaderV1(
        backgroundColor = backgroundColor,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle,
        itemLeft = itemLeft,
        itemRight = itemRight,
        titleTrailingIcon = titleTrailingIcon,
        titleTrailingBadge = titleTrailingBadge,
        onView = onView,
        onClick = onClick
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChaosMobileScreenHeaderV1?) {
    if (value_ == null) {
      // A null header cannot be written. Callers that need to write null must use the nullSafe
      // wrapper that the message names.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null fields are still passed to their delegates. Whether they show up as JSON nulls depends
    // on the writer's serialize-nulls setting.
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("title")
    chaosTextV1Adapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableChaosTextV1Adapter.toJson(writer, value_.subtitle)
    writer.name("itemLeft")
    nullableChaosBadgedIconV1Adapter.toJson(writer, value_.itemLeft)
    writer.name("itemRight")
    nullableChaosBadgedIconV1Adapter.toJson(writer, value_.itemRight)
    writer.name("titleTrailingIcon")
    nullableChaosIconV1Adapter.toJson(writer, value_.titleTrailingIcon)
    writer.name("titleTrailingBadge")
    nullableChaosBadgeV1Adapter.toJson(writer, value_.titleTrailingBadge)
    writer.name("onView")
    nullableListOfChaosActionV1Adapter.toJson(writer, value_.onView)
    writer.name("onClick")
    nullableListOfChaosActionV1Adapter.toJson(writer, value_.onClick)
    writer.endObject()
  }
}
