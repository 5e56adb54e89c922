/*
 * Converts PortfolioCTAInfo to and from a JSON object with three keys, using one nested Moshi
 * adapter per property. fromJson gathers values into locals and records in a bitmask whether the
 * one optional property appeared. It then builds the object either through the normal constructor
 * or, through a cached reflective lookup, through Kotlin's synthetic defaults constructor. toJson
 * writes all three keys in a fixed order. The adapters are created once from the Moshi instance
 * and reused on every call.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class PortfolioCTAInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PortfolioCTAInfo>() {
  /**
   * The order of these names sets the indices that selectName returns, so the branches in fromJson
   * must stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cta_options_to_display",
      "cta_options_without_data", "default_cta")

  private val listOfCTAAliasAndDisplayNameAdapter: JsonAdapter<List<CTAAliasAndDisplayName>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CTAAliasAndDisplayName::class.java),
      emptySet(), "ctaOptionsToDisplay")

  private val listOfCtaOptionsWithoutDataEnumAdapter:
      JsonAdapter<List<PortfolioCTAInfo.CtaOptionsWithoutDataEnum>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PortfolioCTAInfo.CtaOptionsWithoutDataEnum::class.java), emptySet(), "ctaOptionsWithoutData")

  /**
   * Its qualifier annotations are read back from this field by the name string below, so renaming
   * the field without updating that string drops the qualifier.
   */
  @XNullable()
  private val nullableNullablePortfolioCTAAliasAtXNullableAdapter:
      JsonAdapter<NullablePortfolioCTAAlias?> =
      moshi.adapter<NullablePortfolioCTAAlias?>(NullablePortfolioCTAAlias::class.java,
      Types.getFieldJsonQualifierAnnotations(PortfolioCTAInfoJsonAdapter::class.java,
      "nullableNullablePortfolioCTAAliasAtXNullableAdapter"), "defaultCta")

  @Volatile
  private var constructorRef: Constructor<PortfolioCTAInfo>? = null

  override fun fromJson(reader: JsonReader): PortfolioCTAInfo? {
    var ctaOptionsToDisplay: List<CTAAliasAndDisplayName>? = null
    var ctaOptionsWithoutData: List<PortfolioCTAInfo.CtaOptionsWithoutDataEnum>? = null
    var defaultCta: NullablePortfolioCTAAlias? = null
    // Starts with every bit set; a cleared bit marks an optional parameter read from JSON. Only
    // defaultCta, parameter index 2, uses a bit here (0x4).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for this required list fails at once; if the key repeats, the
            // later value overwrites the earlier one.
            ctaOptionsToDisplay =
                    listOfCTAAliasAndDisplayNameAdapter.fromJson(reader) ?:
                    throw unexpectedNull("ctaOptionsToDisplay", "cta_options_to_display", reader)
        }
        1 -> {
            ctaOptionsWithoutData =
                    listOfCtaOptionsWithoutDataEnumAdapter.fromJson(reader)
                    ?: throw unexpectedNull("ctaOptionsWithoutData", "cta_options_without_data",
                      reader)
        }
        2 -> {
          defaultCta = nullableNullablePortfolioCTAAliasAtXNullableAdapter.fromJson(reader)
          // Clears bit 2 even when the JSON value is null, so an explicit null is passed on
          // instead of the declared default.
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
    // Equals 0xfffffffb only when default_cta was present; when it is absent, mask0 stays -1 and
    // the else branch lets the defaults constructor supply defaultCta.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PortfolioCTAInfo(
          ctaOptionsToDisplay = ctaOptionsToDisplay ?: throw missingProperty("ctaOptionsToDisplay",
          "cta_options_to_display", reader),
          ctaOptionsWithoutData =
              ctaOptionsWithoutData
              ?: throw missingProperty("ctaOptionsWithoutData", "cta_options_without_data", reader),
          defaultCta = defaultCta
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, which takes the
      // arguments, a mask and a DefaultConstructorMarker
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PortfolioCTAInfo> =
          this.constructorRef ?: PortfolioCTAInfo::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, NullablePortfolioCTAAlias::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Missing required keys throw here, after the whole object was consumed. Set bits in mask0
      // tell the constructor which arguments to replace with defaults, and the trailing null fills
      // the marker slot.
      return localConstructor.newInstance(
          ctaOptionsToDisplay ?: throw missingProperty("ctaOptionsToDisplay",
          "cta_options_to_display", reader),
          ctaOptionsWithoutData ?: throw missingProperty("ctaOptionsWithoutData",
          "cta_options_without_data", reader),
          defaultCta,
          mask0,
          null as Any?
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PortfolioCTAInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cta_options_to_display")
    listOfCTAAliasAndDisplayNameAdapter.toJson(writer, value_.ctaOptionsToDisplay)
    writer.name("cta_options_without_data")
    listOfCtaOptionsWithoutDataEnumAdapter.toJson(writer, value_.ctaOptionsWithoutData)
    writer.name("default_cta")
    // Null properties still go through the nested adapters; whether they appear in the output
    // depends on the writer's serializeNulls setting.
    nullableNullablePortfolioCTAAliasAtXNullableAdapter.toJson(writer, value_.defaultCta)
    writer.endObject()
  }

  /**
   * Capacity 38 is exactly the length of the resulting text.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PortfolioCTAInfo").append(')') }
}
