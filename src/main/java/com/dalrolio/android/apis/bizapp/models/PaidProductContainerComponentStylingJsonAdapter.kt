/*
 * Converts PaidProductContainerComponentStyling to and from a JSON object with the keys
 * border_type, background_color, border_color and title_badge. Each value is passed to an adapter
 * that is fetched from the Moshi instance once, at construction. fromJson collects the fields into
 * locals and records in a bit mask which optional keys appeared. It then builds the object through
 * the ordinary constructor, or through a reflectively found defaults constructor cached in
 * constructorRef. toJson writes the four keys back in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantVisibilityModifier")
public class PaidProductContainerComponentStylingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaidProductContainerComponentStyling>() {
  /**
   * The key order here fixes the indexes that selectName returns (0 border_type, 1
   * background_color, 2 border_color, 3 title_badge), and the when branches in fromJson depend on
   * that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("border_type", "background_color",
      "border_color", "title_badge")

  private val borderTypeEnumAdapter:
      JsonAdapter<PaidProductContainerComponentStyling.BorderTypeEnum> =
      moshi.adapter<PaidProductContainerComponentStyling.BorderTypeEnum>(PaidProductContainerComponentStyling.BorderTypeEnum::class.java,
      emptySet(), "borderType")

  /**
   * One adapter serves both background_color and border_color, because both hold a nullable
   * UserInterfaceColor.
   */
  private val nullableUserInterfaceColorAdapter: JsonAdapter<UserInterfaceColor?> =
      moshi.adapter<UserInterfaceColor?>(UserInterfaceColor::class.java, emptySet(),
      "backgroundColor")

  private val nullableUserInterfaceItemBadgeAdapter: JsonAdapter<UserInterfaceItemBadge?> =
      moshi.adapter<UserInterfaceItemBadge?>(UserInterfaceItemBadge::class.java, emptySet(),
      "titleBadge")

  /**
   * Holds the defaults constructor after its first lookup, so later reads skip
   * getDeclaredConstructor. Volatile makes a stored reference visible to other threads; if two
   * threads do the first lookup at once, the work is only repeated.
   */
  @Volatile
  private var constructorRef: Constructor<PaidProductContainerComponentStyling>? = null

  /**
   * The capacity of 58 is the exact length: 21 for the prefix, 36 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("PaidProductContainerComponentStyling").append(')') }

  public override fun fromJson(reader: JsonReader): PaidProductContainerComponentStyling {
    var borderType: PaidProductContainerComponentStyling.BorderTypeEnum? = null
    var backgroundColor: UserInterfaceColor? = null
    var borderColor: UserInterfaceColor? = null
    var titleBadge: UserInterfaceItemBadge? = null
    // Starts with every bit set. Bits 1, 2 and 3 stand for backgroundColor, borderColor and
    // titleBadge and are cleared when their key is read; bit 0 belongs to borderType and is never
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here with unexpectedNull, while a missing key is reported
          // later with missingProperty. A repeated key overwrites the earlier value.
          borderType = borderTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderType",
                "border_type", reader)
        }
        1 -> {
          backgroundColor = nullableUserInterfaceColorAdapter.fromJson(reader)
          // "and -3" clears only bit 1 (value 2), which marks backgroundColor as supplied even
          // when its JSON value was null.
          mask0 = mask0 and -3
        }
        2 -> {
          borderColor = nullableUserInterfaceColorAdapter.fromJson(reader)
          mask0 = mask0 and -5
        }
        3 -> {
          titleBadge = nullableUserInterfaceItemBadgeAdapter.fromJson(reader)
          mask0 = mask0 and -9
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 has every bit set except bits 1, 2 and 3, so this branch runs only when all three
    // optional keys were read. Example: with only border_type and title_badge present, the mask is
    // -1 and -9 = 0xfffffff7, so the else branch fills in defaults for bits 1 and 2.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PaidProductContainerComponentStyling(
          borderType = borderType ?: throw Util.missingProperty("borderType", "border_type", reader),
          backgroundColor = backgroundColor,
          borderColor = borderColor,
          titleBadge = titleBadge
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PaidProductContainerComponentStyling> =
          this.constructorRef ?:
          PaidProductContainerComponentStyling::class.java.getDeclaredConstructor(PaidProductContainerComponentStyling.BorderTypeEnum::class.java,
          UserInterfaceColor::class.java, UserInterfaceColor::class.java,
          UserInterfaceItemBadge::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the Kotlin synthetic constructor layout: the four values, then the
      // mask whose set bits select defaults, then a null marker.
      return localConstructor.newInstance(borderType ?: throw Util.missingProperty("borderType",
          "border_type", reader), backgroundColor, borderColor, titleBadge, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PaidProductContainerComponentStyling?):
      Unit {
    // A null value is rejected rather than written; wrapping the adapter with nullSafe() makes it
    // write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("border_type")
    borderTypeEnumAdapter.toJson(writer, value_.borderType)
    writer.name("background_color")
    // Null colors are still passed to their adapter, and whether the key then appears depends on
    // the writer's serializeNulls setting.
    nullableUserInterfaceColorAdapter.toJson(writer, value_.backgroundColor)
    writer.name("border_color")
    nullableUserInterfaceColorAdapter.toJson(writer, value_.borderColor)
    writer.name("title_badge")
    nullableUserInterfaceItemBadgeAdapter.toJson(writer, value_.titleBadge)
    writer.endObject()
  }
}
