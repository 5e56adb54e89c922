/*
 * Reads and writes CookbookBadgeDataV3 as a JSON object through Moshi, with one adapter per field
 * type and a key list whose order drives the field dispatch. While reading, each value is kept in
 * a nullable local. mask0 notes whether border_color was seen. Once the object closes, either the
 * primary constructor is called or a reflectively found defaults constructor, kept in
 * constructorRef, receives the mask. Writing emits all six keys in the same fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CookbookBadgeDataV3JsonAdapter(
  moshi: Moshi
) : JsonAdapter<CookbookBadgeDataV3>() {
  /**
   * selectName yields the index of the matching entry here, so reordering this list requires
   * renumbering the branches in fromJson; unmatched keys yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("background_color",
      "corner_style", "plain_text", "style", "text_color", "border_color")

  /**
   * Used for both background_color and text_color, which are non-null CookbookColorDataV2 values
   * in the model.
   */
  private val cookbookColorDataV2Adapter: JsonAdapter<CookbookColorDataV2> =
      moshi.adapter(CookbookColorDataV2::class.java, emptySet(), "backgroundColor")

  private val cornerStyleEnumAdapter: JsonAdapter<CookbookBadgeDataV3.CornerStyleEnum> =
      moshi.adapter(CookbookBadgeDataV3.CornerStyleEnum::class.java, emptySet(), "cornerStyle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "plainText")

  private val styleEnumAdapter: JsonAdapter<CookbookBadgeDataV3.StyleEnum> =
      moshi.adapter(CookbookBadgeDataV3.StyleEnum::class.java, emptySet(), "style")

  /**
   * Declared nullable because borderColor defaults to null in CookbookBadgeDataV3, so a JSON null
   * is accepted here.
   */
  private val nullableCookbookColorDataV2Adapter: JsonAdapter<CookbookColorDataV2?> =
      moshi.adapter(CookbookColorDataV2::class.java, emptySet(), "borderColor")

  /**
   * Looked up at most once per read that lacks border_color and then reused; volatile for
   * visibility across threads.
   */
  @Volatile
  private var constructorRef: Constructor<CookbookBadgeDataV3>? = null

  override fun fromJson(reader: JsonReader): CookbookBadgeDataV3 {
    reader.beginObject()
    var backgroundColor: CookbookColorDataV2? = null
    // Bit 5 stands for borderColor, the only defaulted parameter; -1 means it has not been read
    // yet.
    var mask0 = -1
    var cornerStyle: CookbookBadgeDataV3.CornerStyleEnum? = null
    var plainText: String? = null
    var style: CookbookBadgeDataV3.StyleEnum? = null
    var textColor: CookbookColorDataV2? = null
    var borderColor: CookbookColorDataV2? = null
    while (reader.hasNext()) {
      // Each required field throws unexpectedNull on an explicit JSON null, and a duplicate key
      // simply replaces the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          backgroundColor = cookbookColorDataV2Adapter.fromJson(reader) ?:
              throw Util.unexpectedNull("backgroundColor", "background_color", reader)
        }
        1 -> {
          cornerStyle = cornerStyleEnumAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("cornerStyle", "corner_style", reader)
        }
        2 -> {
          plainText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plainText",
              "plain_text", reader)
        }
        3 -> {
          style = styleEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
              "style", reader)
        }
        4 -> {
          textColor = cookbookColorDataV2Adapter.fromJson(reader) ?: throw
              Util.unexpectedNull("textColor", "text_color", reader)
        }
        5 -> {
          borderColor = nullableCookbookColorDataV2Adapter.fromJson(reader)
          // Clear bit 5: border_color was present.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Trace: if border_color was read, mask0 is 0xffffffdf and the named-argument constructor is
    // used. If it was missing, mask0 is still -1, so the defaults constructor fills borderColor
    // with null. A missing required key throws missingProperty on both paths.
    if (mask0 == 0xffffffdf.toInt()) {
      // Every defaulted parameter was read, so the primary constructor can be used.
      return CookbookBadgeDataV3(
          backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
              "background_color", reader),
          cornerStyle = cornerStyle ?: throw Util.missingProperty("cornerStyle", "corner_style",
              reader),
          plainText = plainText ?: throw Util.missingProperty("plainText", "plain_text", reader),
          style = style ?: throw Util.missingProperty("style", "style", reader),
          textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader),
          borderColor = borderColor
      )
    } else {
      // Otherwise go through the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CookbookBadgeDataV3> = this.constructorRef ?:
          CookbookBadgeDataV3::class.java.getDeclaredConstructor(CookbookColorDataV2::class.java,
          CookbookBadgeDataV3.CornerStyleEnum::class.java, String::class.java,
          CookbookBadgeDataV3.StyleEnum::class.java, CookbookColorDataV2::class.java,
          CookbookColorDataV2::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up signature: six field values, then the mask, then null for
      // the marker parameter.
      return localConstructor.newInstance(
          backgroundColor ?: throw Util.missingProperty("backgroundColor", "background_color",
              reader),
          cornerStyle ?: throw Util.missingProperty("cornerStyle", "corner_style", reader),
          plainText ?: throw Util.missingProperty("plainText", "plain_text", reader),
          style ?: throw Util.missingProperty("style", "style", reader),
          textColor ?: throw Util.missingProperty("textColor", "text_color", reader),
          borderColor,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CookbookBadgeDataV3?) {
    // Rejected because this adapter only writes non-null objects; null handling belongs to a
    // nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("background_color")
    cookbookColorDataV2Adapter.toJson(writer, value_.backgroundColor)
    writer.name("corner_style")
    cornerStyleEnumAdapter.toJson(writer, value_.cornerStyle)
    writer.name("plain_text")
    stringAdapter.toJson(writer, value_.plainText)
    writer.name("style")
    styleEnumAdapter.toJson(writer, value_.style)
    writer.name("text_color")
    cookbookColorDataV2Adapter.toJson(writer, value_.textColor)
    writer.name("border_color")
    // borderColor may be null; the nullable adapter and the writer decide how that null is
    // written.
    nullableCookbookColorDataV2Adapter.toJson(writer, value_.borderColor)
    writer.endObject()
  }

  /**
   * The capacity argument only presizes the builder.
   */
  override fun toString(): String = buildString(41) {
  append("GeneratedJsonAdapter(").append("CookbookBadgeDataV3").append(')')
}
}
