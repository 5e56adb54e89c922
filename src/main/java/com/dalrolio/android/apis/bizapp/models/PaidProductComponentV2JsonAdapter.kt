/*
 * Converts PaidProductComponentV2 to and from JSON using the same four keys as the first version.
 * The product and header values go through the V2 container and header adapters, while button and
 * info share types with that version. fromJson tracks which optional keys it saw in a bitmask.
 * When all three optional keys appear, it calls the constructor directly. Otherwise it goes
 * through a cached reflective constructor that applies defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PaidProductComponentV2JsonAdapter(`moshi`: Moshi) : JsonAdapter<PaidProductComponentV2>() {
  /**
   * The key order here sets the indices matched in the when branches of fromJson: product is 0 and
   * info is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product", "button", "header", "info")

  private val paidProductContainerComponentV2Adapter:
      JsonAdapter<PaidProductContainerComponentV2> = moshi.adapter(PaidProductContainerComponentV2::class.java,
      emptySet(), "product")

  private val nullableButtonComponentAdapter: JsonAdapter<ButtonComponent?> =
      moshi.adapter(ButtonComponent::class.java, emptySet(), "button")

  private val nullableHeaderComponentV2Adapter: JsonAdapter<HeaderComponentV2?> =
      moshi.adapter(HeaderComponentV2::class.java, emptySet(), "header")

  private val nullableInfoComponentAdapter: JsonAdapter<InfoComponent?> =
      moshi.adapter(InfoComponent::class.java, emptySet(), "info")

  /**
   * Starts null and is filled on the first fromJson call that needs defaults. Later calls reuse
   * it, so getDeclaredConstructor runs only in that first call or in concurrent first calls.
   */
  @Volatile
  private var constructorRef: Constructor<PaidProductComponentV2>? = null

  override fun fromJson(reader: JsonReader): PaidProductComponentV2? {
    var product: PaidProductContainerComponentV2? = null
    var button: ButtonComponent? = null
    var header: HeaderComponentV2? = null
    var info: InfoComponent? = null
    // Starts as all ones. Each optional key that is read clears its own bit: bit 1 for button, bit
    // 2 for header and bit 3 for info.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          product = paidProductContainerComponentV2Adapter.fromJson(reader)
          if (product == null) {
            // Rejects a present but null product, because the property is non-nullable.
            throw Util.unexpectedNull("product", "product", reader)
          }
        }
        1 -> {
          button = nullableButtonComponentAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          header = nullableHeaderComponentV2Adapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          info = nullableInfoComponentAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // If header and info were read but button was not, the mask is 0xfffffff3. That does not match
    // here, so the reflective constructor applies the button default.
    if (mask == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (product == null) {
        throw Util.missingProperty("product", "product", reader)
      }
      return PaidProductComponentV2(product, button, header, info)
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<PaidProductComponentV2> = this.constructorRef ?:
        PaidProductComponentV2::class.java.getDeclaredConstructor(PaidProductContainerComponentV2::class.java,
        ButtonComponent::class.java, HeaderComponentV2::class.java, InfoComponent::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    if (product == null) {
      throw Util.missingProperty("product", "product", reader)
    }
    // Checking product before this call means a missing product is reported by name and not as a
    // constructor failure.
    return localConstructor.newInstance(product, button, header, info, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: PaidProductComponentV2?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product")
    paidProductContainerComponentV2Adapter.toJson(writer, value.product)
    writer.name("button")
    nullableButtonComponentAdapter.toJson(writer, value.button)
    writer.name("header")
    nullableHeaderComponentV2Adapter.toJson(writer, value.header)
    writer.name("info")
    nullableInfoComponentAdapter.toJson(writer, value.info)
    writer.endObject()
  }

  /**
   * 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PaidProductComponentV2").append(')')
  }
}
