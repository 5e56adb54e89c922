/*
 * Converts WebURL to and from a JSON object with a required string "full" and an optional,
 * nullable string "display". Reading collects both members and skips unknown ones. It then builds
 * WebURL through its primary constructor, or, when "display" never appeared, through Kotlin's
 * default-argument constructor, which is found by reflection and cached.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WebURLJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebURL>() {
  /**
   * Caches the reflective constructor. It is volatile so that one thread's lookup is seen by the
   * others; a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WebURL>? = null

  /**
   * Index 0 selects "full" and index 1 selects "display" in the when below; any other name gives
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("full", "display")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "full")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "display")

  public override fun fromJson(reader: JsonReader): WebURL {
    reader.beginObject()

    var full: String? = null
    var display: String? = null
    // A bit mask of the parameters still unset. It starts at -1, with all bits set, and bit 1
    // (value 2) stands for display.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for full fails here at once, while an absent full fails only after the
        // object is closed.
        0 -> {
          full =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("full", "full", reader)
        }
        1 -> {
          display = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 marks display as present even when its value is null, so an explicit
          // null is kept and not replaced by the default.
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
      }
    }

    reader.endObject()

    // A mask of -3 (0xFFFFFFFD) means display was read, so every parameter has a value and the
    // direct constructor is enough; otherwise mask0 is still -1.
    return if (mask0 == 0xFFFFFFFD.toInt()) {
      @Suppress("UNCHECKED_CAST")
      WebURL(
          full = full ?: throw Util.missingProperty("full", "full", reader),
          display = display
      )
    } else {
      val localConstructorRef = constructorRef
      val constructor: Constructor<WebURL> = localConstructorRef ?:
          WebURL::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
          .also { constructorRef = it }
      // The mask tells the constructor which parameters take their defaults; the trailing null
      // fills the marker slot.
      constructor.newInstance(
          full ?: throw Util.missingProperty("full", "full", reader),
          display,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: WebURL?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("full")
    stringAdapter.toJson(writer, value_.full)

    // Unless the writer serializes nulls, a null display drops this name from the output.
    writer.name("display")
    nullableStringAdapter.toJson(writer, value_.display)

    writer.endObject()
  }

  /**
   * 28 = the 21-character prefix + 6 for WebURL + 1 for the parenthesis.
   */
  public override fun toString(): String =
      buildString(28) {
        append("GeneratedJsonAdapter(")
        append("WebURL")
        append(')')
      }
}
