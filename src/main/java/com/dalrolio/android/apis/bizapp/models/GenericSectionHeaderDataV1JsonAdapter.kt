/*
 * Converts GenericSectionHeaderDataV1 to and from JSON objects with Moshi. The child adapters are
 * resolved once from the Moshi instance when the adapter is built. fromJson walks the object's
 * keys through the options table and hands each value to a child adapter. It also records in a bit
 * mask which optional keys appeared. When every optional key was seen, the constructor is called
 * directly; otherwise a reflective constructor that takes the mask is looked up once and cached in
 * constructorRef. toJson writes all seven keys back in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericSectionHeaderDataV1JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenericSectionHeaderDataV1>() {
  /**
   * The position of each name here is what selectName returns, so this order must match the when
   * branches in fromJson: 0 is title and 6 is viewed_actions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "tapped_actions",
      "title_trailing_icon", "title_trailing_icon_tapped_actions", "trailing_icon",
      "trailing_icon_label", "viewed_actions")

  /**
   * Title is required, so this adapter is typed non-null, unlike the nullable CookbookTextDataV1
   * adapter kept for trailing_icon_label.
   */
  private val cookbookTextDataV1Adapter: JsonAdapter<CookbookTextDataV1> =
      moshi.adapter<CookbookTextDataV1>(CookbookTextDataV1::class.java, emptySet(), "title")

  /**
   * One list adapter serves tapped_actions, title_trailing_icon_tapped_actions and viewed_actions.
   */
  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter<List<GenericAction>?>(Types.newParameterizedType(List::class.java,
      GenericAction::class.java), emptySet(), "tappedActions")

  private val nullableCookbookIconDataV1Adapter: JsonAdapter<CookbookIconDataV1?> =
      moshi.adapter<CookbookIconDataV1?>(CookbookIconDataV1::class.java, emptySet(),
      "titleTrailingIcon")

  private val nullableCookbookTextDataV1Adapter: JsonAdapter<CookbookTextDataV1?> =
      moshi.adapter<CookbookTextDataV1?>(CookbookTextDataV1::class.java, emptySet(),
      "trailingIconLabel")

  @Volatile
  private var constructorRef: Constructor<GenericSectionHeaderDataV1>? = null

  override fun fromJson(reader: JsonReader): GenericSectionHeaderDataV1 {
    var title: CookbookTextDataV1? = null
    var tappedActions: List<GenericAction>? = null
    var titleTrailingIcon: CookbookIconDataV1? = null
    var titleTrailingIconTappedActions: List<GenericAction>? = null
    var trailingIcon: CookbookIconDataV1? = null
    var trailingIconLabel: CookbookTextDataV1? = null
    var viewedActions: List<GenericAction>? = null
    // Starts with all 32 bits set. Each optional key found clears bit n for options index n, and
    // title's bit 0 is never cleared.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the matched name in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        // A JSON null for title fails here with unexpectedNull, while a missing title is reported
        // only after the loop, with missingProperty.
        0 -> {
          // title
          title = cookbookTextDataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
        }
        1 -> {
          tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          // A key present with a null value still clears its bit, so null is passed explicitly
          // instead of leaving the constructor default in place.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          titleTrailingIcon = nullableCookbookIconDataV1Adapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          titleTrailingIconTappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          trailingIcon = nullableCookbookIconDataV1Adapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          trailingIconLabel = nullableCookbookTextDataV1Adapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff81 has every bit set except 1 through 6 (2+4+8+16+32+64 = 126 = 0x7e), so it means
    // every optional key appeared. For example, title plus tapped_actions alone leaves mask at
    // 0xfffffffd, and the else branch runs.
    if (mask == 0xffffff81.toInt()) {
      return GenericSectionHeaderDataV1(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        tappedActions = tappedActions,
        titleTrailingIcon = titleTrailingIcon,
        titleTrailingIconTappedActions = titleTrailingIconTappedActions,
        trailingIcon = trailingIcon,
        trailingIconLabel = trailingIconLabel,
        viewedActions = viewedActions
      )
    } else {
      // Looks up the constructor that takes the seven properties, an int mask and a marker; each
      // set bit in the mask tells it to use the declared default for that parameter.
      @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
      val localConstructor: Constructor<GenericSectionHeaderDataV1> = this.constructorRef ?:
          GenericSectionHeaderDataV1::class.java.getDeclaredConstructor(CookbookTextDataV1::class.java,
          List::class.java, CookbookIconDataV1::class.java, List::class.java,
          CookbookIconDataV1::class.java, CookbookTextDataV1::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
        title ?: throw Util.missingProperty("title", "title", reader),
        tappedActions,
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
   * Writes every key in options order. Null optional values are handed to their adapters, and
   * whether their names appear then follows the writer's null-serialization setting.
   */
  override fun toJson(writer: JsonWriter, value_: GenericSectionHeaderDataV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    cookbookTextDataV1Adapter.toJson(writer, value_.title)

    writer.name("tapped_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)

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
    append("GeneratedJsonAdapter(").append("GenericSectionHeaderDataV1")
    append(')')
  }
}
