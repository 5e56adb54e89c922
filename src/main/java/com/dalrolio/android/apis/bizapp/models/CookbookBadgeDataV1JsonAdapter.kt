/*
 * Converts CookbookBadgeDataV1 to and from a JSON object with Moshi, mapping six snake_case keys
 * to constructor parameters. fromJson matches each key against options and reads its value with
 * the adapter built for that field. It records in mask0 whether border_color appeared. It then
 * builds the object either through the primary constructor or through a reflective constructor
 * that takes the mask, cached in constructorRef. toJson walks the same fields in the same key
 * order using the same adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CookbookBadgeDataV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<CookbookBadgeDataV1>() {
  /**
   * Order matters: selectName returns the position of the matched key in this list, so the indices
   * 0 to 5 in fromJson must follow it, and -1 means no key matched.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("background_color",
      "corner_style", "plain_text", "style", "text_color", "border_color")

  /**
   * Shared by background_color and text_color; both are required, so the caller turns a JSON null
   * read through this adapter into an unexpectedNull error.
   */
  private val cookbookColorDataV1Adapter: JsonAdapter<CookbookColorDataV1> =
      moshi.adapter(CookbookColorDataV1::class.java, emptySet(), "backgroundColor")

  private val cornerStyleEnumAdapter: JsonAdapter<CookbookBadgeDataV1.CornerStyleEnum> =
      moshi.adapter(CookbookBadgeDataV1.CornerStyleEnum::class.java, emptySet(), "cornerStyle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "plainText")

  private val styleEnumAdapter: JsonAdapter<CookbookBadgeDataV1.StyleEnum> =
      moshi.adapter(CookbookBadgeDataV1.StyleEnum::class.java, emptySet(), "style")

  /**
   * Same type as the adapter above but declared nullable, so a null border_color is kept as null
   * instead of raising an error.
   */
  private val nullableCookbookColorDataV1Adapter: JsonAdapter<CookbookColorDataV1?> =
      moshi.adapter(CookbookColorDataV1::class.java, emptySet(), "borderColor")

  /**
   * Filled on the first read that needs the defaults constructor and reused after that; volatile
   * so a reference stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<CookbookBadgeDataV1>? = null

  override fun fromJson(reader: JsonReader): CookbookBadgeDataV1 {
    reader.beginObject()
    var backgroundColor: CookbookColorDataV1? = null
    // Starts as -1, with all bits set, meaning every defaulted parameter is still missing; only
    // bit 5, for borderColor, is ever cleared.
    var mask0 = -1
    var cornerStyle: CookbookBadgeDataV1.CornerStyleEnum? = null
    var plainText: String? = null
    var style: CookbookBadgeDataV1.StyleEnum? = null
    var textColor: CookbookColorDataV1? = null
    var borderColor: CookbookColorDataV1? = null
    // When a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          backgroundColor = cookbookColorDataV1Adapter.fromJson(reader) ?:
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
          textColor = cookbookColorDataV1Adapter.fromJson(reader) ?: throw
              Util.unexpectedNull("textColor", "text_color", reader)
        }
        5 -> {
          borderColor = nullableCookbookColorDataV1Adapter.fromJson(reader)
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
    // Example: with border_color present, mask0 becomes -1 and 0xffffffdf, which equals
    // 0xffffffdf, so the plain constructor runs. With it absent, mask0 stays -1 and the else
    // branch lets the constructor apply borderColor's default. Required fields still throw
    // missingProperty when absent in either branch.
    if (mask0 == 0xffffffdf.toInt()) {
      // Every defaulted parameter was read, so the primary constructor can be used.
      return CookbookBadgeDataV1(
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
      val localConstructor: Constructor<CookbookBadgeDataV1> = this.constructorRef ?:
          CookbookBadgeDataV1::class.java.getDeclaredConstructor(CookbookColorDataV1::class.java,
          CookbookBadgeDataV1.CornerStyleEnum::class.java, String::class.java,
          CookbookBadgeDataV1.StyleEnum::class.java, CookbookColorDataV1::class.java,
          CookbookColorDataV1::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask and the null marker follow the six values to match the parameter list looked up
      // above.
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

  override fun toJson(writer: JsonWriter, value_: CookbookBadgeDataV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("background_color")
    cookbookColorDataV1Adapter.toJson(writer, value_.backgroundColor)
    writer.name("corner_style")
    cornerStyleEnumAdapter.toJson(writer, value_.cornerStyle)
    writer.name("plain_text")
    stringAdapter.toJson(writer, value_.plainText)
    writer.name("style")
    styleEnumAdapter.toJson(writer, value_.style)
    writer.name("text_color")
    cookbookColorDataV1Adapter.toJson(writer, value_.textColor)
    writer.name("border_color")
    // A null borderColor goes to the nullable adapter, so whether the key is written with null
    // depends on that adapter and the writer.
    nullableCookbookColorDataV1Adapter.toJson(writer, value_.borderColor)
    writer.endObject()
  }

  /**
   * The number only presizes the builder for the fixed label.
   */
  override fun toString(): String = buildString(41) {
  append("GeneratedJsonAdapter(").append("CookbookBadgeDataV1").append(')')
}
}
