/*
 * Converts ButtonComponent to and from a JSON object with the keys link, text and link_action.
 * fromJson reads keys in any order and skips unknown ones. A missing key or a null value for link
 * or text throws. A bit mask records whether link_action appeared, which decides between the plain
 * constructor and the synthetic defaults constructor. toJson always writes all three keys in a
 * fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ButtonComponentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ButtonComponent>() {
  /**
   * Index positions here are what selectName returns: 0 is link, 1 is text, 2 is link_action, and
   * -1 is any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "link",
    "text",
    "link_action"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "link")

  private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?> = moshi.adapter(BizActionModel::class.java, setOf(), "linkAction")

  /**
   * Filled on the first fromJson call that needs the defaults constructor, then reused so the
   * reflective lookup runs once.
   */
  @Volatile
  private var constructorRef: Constructor<ButtonComponent>? = null

  override fun fromJson(reader: JsonReader): ButtonComponent {
    var link: String? = null
    var text: String? = null
    var linkAction: BizActionModel? = null
    // All bits set means every defaulted parameter is still unset. Bit 2 (value 4) stands for
    // linkAction, the third constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for link throws here, while an absent key only fails after the loop. A
        // repeated key overwrites the earlier value.
        0 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        2 -> {
          linkAction = nullableBizActionModelAdapter.fromJson(reader)
          // Clears bit 2 even when the JSON value is null, so an explicit null counts as supplied.
          // Example: -1 and -5 gives -5.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal to -5 only when link_action was seen. Otherwise the mask is still -1 and the default
    // for linkAction must be applied.
    return if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ButtonComponent(
          link = link ?: throw Util.missingProperty("link", "link", reader), 
          text = text ?: throw Util.missingProperty("text", "text", reader), 
          linkAction = linkAction)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ButtonComponent> = this.constructorRef ?:
          ButtonComponent::class.java.getDeclaredConstructor(String::class.java, String::class.java, BizActionModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing the mask with bit 2 set makes the synthetic constructor use the declared default
      // for linkAction. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          link ?: throw Util.missingProperty("link", "link", reader), 
          text ?: throw Util.missingProperty("text", "text", reader), 
          linkAction,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ButtonComponent?) {
    if (value_ == null) {
      // Non-null values only. A nullable write needs the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("link_action")
    nullableBizActionModelAdapter.toJson(writer, value_.linkAction)
    writer.endObject()
  }

  /**
   * Capacity 37 matches the length of the result: 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ButtonComponent").append(')') }
}
