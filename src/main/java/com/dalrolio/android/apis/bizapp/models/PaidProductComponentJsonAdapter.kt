/*
 * Converts PaidProductComponent to and from a JSON object with the keys product, button, header
 * and info. Each value is passed to an adapter taken from the Moshi instance when this adapter is
 * built. fromJson gathers the four fields and records in a bitmask which optional keys appeared.
 * That mask decides between the plain constructor and a reflective one that fills in defaults.
 * toJson always writes all four keys in the same fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PaidProductComponentJsonAdapter(`moshi`: Moshi) : JsonAdapter<PaidProductComponent>() {
  /**
   * selectName returns the position of a key in this list, so this order fixes the branch numbers
   * 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product", "button", "header", "info")

  private val paidProductContainerComponentAdapter:
      JsonAdapter<PaidProductContainerComponent> = moshi.adapter(PaidProductContainerComponent::class.java,
      emptySet(), "product")

  private val nullableButtonComponentAdapter: JsonAdapter<ButtonComponent?> =
      moshi.adapter(ButtonComponent::class.java, emptySet(), "button")

  private val nullableHeaderComponentAdapter: JsonAdapter<HeaderComponent?> =
      moshi.adapter(HeaderComponent::class.java, emptySet(), "header")

  private val nullableInfoComponentAdapter: JsonAdapter<InfoComponent?> =
      moshi.adapter(InfoComponent::class.java, emptySet(), "info")

  @Volatile
  private var constructorRef: Constructor<PaidProductComponent>? = null

  override fun fromJson(reader: JsonReader): PaidProductComponent? {
    var product: PaidProductContainerComponent? = null
    var button: ButtonComponent? = null
    var header: HeaderComponent? = null
    var info: InfoComponent? = null
    // Bits 1, 2 and 3 stand for button, header and info and start out set. A bit still set at the
    // end means that parameter takes its default. Bit 0, for product, is never cleared.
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
          product = paidProductContainerComponentAdapter.fromJson(reader)
          if (product == null) {
            // This catches an explicit JSON null for product. An absent product key is caught only
            // after endObject.
            throw Util.unexpectedNull("product", "product", reader)
          }
        }
        1 -> {
          button = nullableButtonComponentAdapter.fromJson(reader)
          // A repeated key overwrites button and leaves the bit cleared.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          header = nullableHeaderComponentAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          info = nullableInfoComponentAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 is -1 with bits 1 to 3 cleared, so it matches only when all three optional keys
    // appeared. For example, if only button is present the mask is 0xfffffffd, so the code takes
    // the reflective path and header and info keep their defaults.
    if (mask == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (product == null) {
        throw Util.missingProperty("product", "product", reader)
      }
      return PaidProductComponent(product, button, header, info)
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<PaidProductComponent> = this.constructorRef ?:
        PaidProductComponent::class.java.getDeclaredConstructor(PaidProductContainerComponent::class.java,
        ButtonComponent::class.java, HeaderComponent::class.java, InfoComponent::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    if (product == null) {
      throw Util.missingProperty("product", "product", reader)
    }
    // The mask tells the constructor which parameters to replace with defaults, and the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(product, button, header, info, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: PaidProductComponent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product")
    paidProductContainerComponentAdapter.toJson(writer, value.product)
    writer.name("button")
    nullableButtonComponentAdapter.toJson(writer, value.button)
    writer.name("header")
    nullableHeaderComponentAdapter.toJson(writer, value.header)
    writer.name("info")
    nullableInfoComponentAdapter.toJson(writer, value.info)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact output length: 21 characters of prefix, 20 of class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PaidProductComponent").append(')')
  }
}
