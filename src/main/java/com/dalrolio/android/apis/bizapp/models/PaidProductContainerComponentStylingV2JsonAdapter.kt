/*
 * Reads and writes PaidProductContainerComponentStylingV2, whose title_badge holds a
 * GenericJsonComponentDataV1 and whose three optional fields default to null. Parsing walks the
 * object once and keeps each recognised value in a local. It clears one mask bit for each optional
 * key it finds and ignores unknown keys. Once the object is closed, the mask decides between a
 * direct constructor call and the reflective defaults constructor, which is looked up once and
 * kept in constructorRef. Writing emits all four keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantVisibilityModifier")
public class PaidProductContainerComponentStylingV2JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaidProductContainerComponentStylingV2>() {
  /**
   * The indexes 0 to 3 given to these names must stay in step with the branches of fromJson's
   * when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("border_type", "background_color",
      "border_color", "title_badge")

  private val borderTypeEnumAdapter:
      JsonAdapter<PaidProductContainerComponentStylingV2.BorderTypeEnum> =
      moshi.adapter<PaidProductContainerComponentStylingV2.BorderTypeEnum>(PaidProductContainerComponentStylingV2.BorderTypeEnum::class.java,
      emptySet(), "borderType")

  /**
   * Shared by background_color and border_color, which have the same type.
   */
  private val nullableUserInterfaceColorAdapter: JsonAdapter<UserInterfaceColor?> =
      moshi.adapter<UserInterfaceColor?>(UserInterfaceColor::class.java, emptySet(),
      "backgroundColor")

  private val nullableGenericJsonComponentDataV1Adapter: JsonAdapter<GenericJsonComponentDataV1?> =
      moshi.adapter<GenericJsonComponentDataV1?>(GenericJsonComponentDataV1::class.java, emptySet(),
      "titleBadge")

  /**
   * Caches the reflective lookup across calls; volatile publishes the reference to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<PaidProductContainerComponentStylingV2>? = null

  /**
   * 60 = 21 prefix characters + 38 for the class name + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("PaidProductContainerComponentStylingV2").append(')')
      } 

  public override fun fromJson(reader: JsonReader): PaidProductContainerComponentStylingV2 {
    var borderType: PaidProductContainerComponentStylingV2.BorderTypeEnum? = null
    var backgroundColor: UserInterfaceColor? = null
    var borderColor: UserInterfaceColor? = null
    var titleBadge: GenericJsonComponentDataV1? = null
    // Bits 1, 2 and 3 track backgroundColor, borderColor and titleBadge. A bit that is still set
    // after parsing means the declared default, null, is used.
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
          // border_type must be present and non-null. Null fails here, and absence fails at
          // construction with missingProperty.
          borderType = borderTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderType",
                "border_type", reader)
        }
        1 -> {
          backgroundColor = nullableUserInterfaceColorAdapter.fromJson(reader)
          // Clears bit 1 (value 2). A JSON null still counts as supplied.
          mask0 = mask0 and -3
        }
        2 -> {
          borderColor = nullableUserInterfaceColorAdapter.fromJson(reader)
          // Clears bit 2 (value 4).
          mask0 = mask0 and -5
        }
        3 -> {
          titleBadge = nullableGenericJsonComponentDataV1Adapter.fromJson(reader)
          // Clears bit 3 (value 8).
          mask0 = mask0 and -9
        }
      }
    }
    reader.endObject()
    // This is true only when all three optional keys appeared. Example: an object with only
    // border_type leaves the mask at -1 (0xffffffff), so the else branch supplies null for all
    // three optional fields.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PaidProductContainerComponentStylingV2(
          borderType = borderType ?: throw Util.missingProperty("borderType", "border_type", reader),
          backgroundColor = backgroundColor,
          borderColor = borderColor,
          titleBadge = titleBadge
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PaidProductContainerComponentStylingV2> =
          this.constructorRef ?:
          PaidProductContainerComponentStylingV2::class.java.getDeclaredConstructor(PaidProductContainerComponentStylingV2.BorderTypeEnum::class.java,
          UserInterfaceColor::class.java, UserInterfaceColor::class.java,
          GenericJsonComponentDataV1::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes the mask so the synthetic constructor applies the defaults for the set bits. The
      // final null fills the marker parameter.
      return localConstructor.newInstance(borderType ?: throw Util.missingProperty("borderType",
          "border_type", reader), backgroundColor, borderColor, titleBadge, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PaidProductContainerComponentStylingV2?):
      Unit {
    // Null input is refused here; the nullSafe() wrapper handles nullable writes.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("border_type")
    borderTypeEnumAdapter.toJson(writer, value_.borderType)
    writer.name("background_color")
    // Null fields are handed to their adapters unchanged, so whether these keys appear depends on
    // the writer's serializeNulls setting.
    nullableUserInterfaceColorAdapter.toJson(writer, value_.backgroundColor)
    writer.name("border_color")
    nullableUserInterfaceColorAdapter.toJson(writer, value_.borderColor)
    writer.name("title_badge")
    nullableGenericJsonComponentDataV1Adapter.toJson(writer, value_.titleBadge)
    writer.endObject()
  }
}
