/*
 * Converts ProjectQuoteWithAvailabilityMessage to and from JSON with Moshi, splitting fields into
 * four required strings or enums and six optional ones. fromJson reads names in any order, ignores
 * unknown ones and rejects null for required fields. A bit mask records which optional fields were
 * absent. If all six were present, the data class constructor is called directly. Otherwise
 * Kotlin's synthetic defaults constructor is found by reflection, cached in constructorRef, and
 * called with the mask. toJson writes all ten names in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProjectQuoteWithAvailabilityMessageJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProjectQuoteWithAvailabilityMessage>() {
  /**
   * The order of names sets the index that selectName returns and the when branches match on:
   * index 0 is discriminator_type and index 9 is payment_frequency.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discriminator_type", "fallback_text",
      "quote_type", "text", "availability", "currency_code", "fixed_amount", "max_amount", "min_amount",
      "payment_frequency")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "discriminatorType")

  private val postQuoteTypeEnumAdapter: JsonAdapter<PostQuoteTypeEnum> = moshi.adapter(PostQuoteTypeEnum::class.java,
      emptySet(), "quoteType")

  private val nullableProjectQuoteWithAvailabilityMessageAvailabilityAdapter:
      JsonAdapter<ProjectQuoteWithAvailabilityMessageAvailability?> =
      moshi.adapter(ProjectQuoteWithAvailabilityMessageAvailability::class.java, emptySet(), "availability")

  /**
   * The XNullable annotation sits on this adapter field so that
   * Types.getFieldJsonQualifierAnnotations can read it back by the field's name and request a
   * String adapter with that qualifier. Renaming the field without changing the string breaks the
   * lookup.
   */
  @field:XNullable
  private val nullableStringAtXNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      Types.getFieldJsonQualifierAnnotations(ProjectQuoteWithAvailabilityMessageJsonAdapter::class.java, "nullableStringAtXNullableAdapter"),
      "currencyCode")

  /**
   * This one qualified adapter handles fixed_amount, max_amount and min_amount. javaObjectType
   * requests the boxed Integer, so a null amount can be held.
   */
  @field:XNullable
  private val nullableIntAtXNullableAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, Types.getFieldJsonQualifierAnnotations(ProjectQuoteWithAvailabilityMessageJsonAdapter::class.java,
      "nullableIntAtXNullableAdapter"), "fixedAmount")

  @field:XNullable
  private val nullablePaymentFrequencyEnumAtXNullableAdapter: JsonAdapter<PaymentFrequencyEnum?> = moshi.adapter(PaymentFrequencyEnum::class.java, Types.getFieldJsonQualifierAnnotations(ProjectQuoteWithAvailabilityMessageJsonAdapter::class.java,
      "nullablePaymentFrequencyEnumAtXNullableAdapter"), "paymentFrequency")

  /**
   * A capacity of 57 is the exact length: 21 characters of prefix, 35 of class name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ProjectQuoteWithAvailabilityMessage").append(')')
      }

  public override fun fromJson(reader: JsonReader): ProjectQuoteWithAvailabilityMessage {
    reader.beginObject()
    var discriminatorType: String? = null
    var fallbackText: String? = null
    var quoteType: PostQuoteTypeEnum? = null
    var text: String? = null
    var availability: ProjectQuoteWithAvailabilityMessageAvailability? = null
    var currencyCode: String? = null
    var fixedAmount: Int? = null
    var maxAmount: Int? = null
    var minAmount: Int? = null
    var paymentFrequency: PaymentFrequencyEnum? = null
    // A set bit marks a constructor parameter left to its default. Starting at -1 sets all 32
    // bits. Reading an optional name clears the bit equal to its index, from bit 4 for
    // availability to bit 9 for payment_frequency.
    var mask0 = -1
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value. Required names reject an explicit JSON null
      // at once, while optional names accept it.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the key and skipValue consumes the whole
          // value, including any nested object or array.
          reader.skipValue()
        }
        0 -> {
          discriminatorType = stringAdapter.fromJson(reader)
          if (discriminatorType == null) {
            throw Util.unexpectedNull("discriminatorType", "discriminator_type", reader)
          }
        }
        1 -> {
          fallbackText = stringAdapter.fromJson(reader)
          if (fallbackText == null) {
            throw Util.unexpectedNull("fallbackText", "fallback_text", reader)
          }
        }
        2 -> {
          quoteType = postQuoteTypeEnumAdapter.fromJson(reader)
          if (quoteType == null) {
            throw Util.unexpectedNull("quoteType", "quote_type", reader)
          }
        }
        3 -> {
          text = stringAdapter.fromJson(reader)
          if (text == null) {
            throw Util.unexpectedNull("text", "text", reader)
          }
        }
        4 -> {
          availability = nullableProjectQuoteWithAvailabilityMessageAvailabilityAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit JSON null reaches
          // the constructor as null instead of the default.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          currencyCode = nullableStringAtXNullableAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          fixedAmount = nullableIntAtXNullableAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          maxAmount = nullableIntAtXNullableAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          minAmount = nullableIntAtXNullableAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          paymentFrequency = nullablePaymentFrequencyEnumAtXNullableAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    // Absent required names are detected only after the object is closed, and missingProperty
    // reports them rather than unexpectedNull.
    reader.endObject()
    // 0xfffffc0f is -1 with bits 4 through 9 cleared, so it is reached only when all six optional
    // names appeared. If only availability is missing, the mask is 0xfffffc1f and the reflective
    // branch runs.
    @Suppress("UNCHECKED_CAST")
    return if (mask0 == 0xfffffc0f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ProjectQuoteWithAvailabilityMessage(
          discriminatorType = discriminatorType ?: throw
              Util.missingProperty("discriminatorType", "discriminator_type", reader),
          fallbackText = fallbackText ?: throw
              Util.missingProperty("fallbackText", "fallback_text", reader),
          quoteType = quoteType ?: throw Util.missingProperty("quoteType", "quote_type", reader),
          text = text ?: throw Util.missingProperty("text", "text", reader),
          availability = availability,
          currencyCode = currencyCode,
          fixedAmount = fixedAmount,
          maxAmount = maxAmount,
          minAmount = minAmount,
          paymentFrequency = paymentFrequency
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ProjectQuoteWithAvailabilityMessage> = this.constructorRef ?:
          ProjectQuoteWithAvailabilityMessage::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, PostQuoteTypeEnum::class.java, String::class.java,
              ProjectQuoteWithAvailabilityMessageAvailability::class.java, String::class.java,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
              PaymentFrequencyEnum::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Storing the constructor lets later reads that miss an optional field skip the reflective
        // search.
        this.constructorRef = it
      }
      // Arguments follow the declared parameter order, then the mask, then null in the
      // DefaultConstructorMarker slot.
      localConstructor.newInstance(
          discriminatorType ?: throw Util.missingProperty("discriminatorType", "discriminator_type", reader),
          fallbackText ?: throw Util.missingProperty("fallbackText", "fallback_text", reader),
          quoteType ?: throw Util.missingProperty("quoteType", "quote_type", reader),
          text ?: throw Util.missingProperty("text", "text", reader),
          availability,
          currencyCode,
          fixedAmount,
          maxAmount,
          minAmount,
          paymentFrequency,
          mask0,
          null
      )
    }
  }

  /**
   * Volatile, so a constructor cached by one thread is seen by others. Until it is set, each call
   * performs the lookup itself.
   */
  @Volatile
  private var constructorRef: Constructor<ProjectQuoteWithAvailabilityMessage>? = null

  public override fun toJson(writer: JsonWriter, value_: ProjectQuoteWithAvailabilityMessage?): Unit {
    // Null is refused rather than written. An adapter wrapped with nullSafe() deals with null
    // before this method is called.
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every name is written on every call, optional ones included, and each value goes through the
    // same adapter that reads it.
    writer.beginObject()
    writer.name("discriminator_type")
    stringAdapter.toJson(writer, value_.discriminatorType)
    writer.name("fallback_text")
    stringAdapter.toJson(writer, value_.fallbackText)
    writer.name("quote_type")
    postQuoteTypeEnumAdapter.toJson(writer, value_.quoteType)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("availability")
    nullableProjectQuoteWithAvailabilityMessageAvailabilityAdapter.toJson(writer, value_.availability)
    writer.name("currency_code")
    nullableStringAtXNullableAdapter.toJson(writer, value_.currencyCode)
    writer.name("fixed_amount")
    nullableIntAtXNullableAdapter.toJson(writer, value_.fixedAmount)
    writer.name("max_amount")
    nullableIntAtXNullableAdapter.toJson(writer, value_.maxAmount)
    writer.name("min_amount")
    nullableIntAtXNullableAdapter.toJson(writer, value_.minAmount)
    writer.name("payment_frequency")
    nullablePaymentFrequencyEnumAtXNullableAdapter.toJson(writer, value_.paymentFrequency)
    writer.endObject()
  }
}
