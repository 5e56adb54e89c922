/*
 * Converts between a JSON object and QuoteAvailability, where every property is optional. fromJson
 * reads each known key through its delegate adapter and records in a bitmask which constructor
 * parameters were supplied. It then calls the constructor directly when all keys appeared, or
 * otherwise calls the reflected defaults constructor with that mask. toJson writes the three keys
 * in options order through the same delegates.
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

/**
 * [JsonAdapter] for [QuoteAvailability].
 */
public class QuoteAvailabilityJsonAdapter(moshi: Moshi) : JsonAdapter<QuoteAvailability>() {
  private val options: JsonReader.Options = JsonReader.Options.of("availabilities",
      "availability_agreement", "confirmed_quote_availability_range_id")

  private val nullableListOfQuoteAvailabilityRangeAdapter: JsonAdapter<List<QuoteAvailabilityRange>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuoteAvailabilityRange::class.java),
      emptySet(), "availabilities")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "availabilityAgreement")

  /**
   * The qualifier annotations are read back from this field by reflection, so the XNullable
   * annotation here decides which adapter Moshi returns, and renaming the field breaks the name
   * string passed below.
   */
  @XNullable
  private val nullableStringAtXNullableAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java,
      Types.getFieldJsonQualifierAnnotations(QuoteAvailabilityJsonAdapter::class.java,
      "nullableStringAtXNullableAdapter"), "confirmedQuoteAvailabilityRangeId")

  /**
   * Caches the defaults constructor after its first reflective lookup. Volatile makes the stored
   * reference visible to other threads, and concurrent first calls may each do the lookup, with
   * the last store kept.
   */
  @Volatile
  private var constructorRef: Constructor<QuoteAvailability>? = null

  override fun toString(): String = "GeneratedJsonAdapter(QuoteAvailability)"

  override fun fromJson(reader: JsonReader): QuoteAvailability {
    var availabilities: List<QuoteAvailabilityRange>? = null
    var availabilityAgreement: String? = null
    var confirmedQuoteAvailabilityRangeId: String? = null
    // Starts with all bits set. Bit n is cleared when the key for parameter n is read, even if its
    // value is JSON null: bit 0 is availabilities, bit 1 is availability_agreement and bit 2 is
    // confirmed_quote_availability_range_id.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          availabilities = nullableListOfQuoteAvailabilityRangeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          availabilityAgreement = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          confirmedQuoteAvailabilityRangeId = nullableStringAtXNullableAdapter.fromJson(reader)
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
    // 0xfffffff8 means bits 0 to 2 are all cleared, i.e. every key appeared. For example, JSON
    // with only availabilities leaves mask0 at 0xfffffffe, so the else branch runs and the two
    // unset parameters take their defaults.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      QuoteAvailability(
          availabilities = availabilities,
          availabilityAgreement = availabilityAgreement,
          confirmedQuoteAvailabilityRangeId = confirmedQuoteAvailabilityRangeId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
      QuoteAvailability::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // The trailing mask tells the defaults constructor which parameters to replace with their
      // defaults, and the final null fills the marker parameter.
      localConstructor.newInstance(
          availabilities,
          availabilityAgreement,
          confirmedQuoteAvailabilityRangeId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: QuoteAvailability?) {
    // Null input is refused, so callers must wrap this adapter with nullSafe to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("availabilities")
    nullableListOfQuoteAvailabilityRangeAdapter.toJson(writer, value_.availabilities)
    writer.name("availability_agreement")
    nullableStringAdapter.toJson(writer, value_.availabilityAgreement)
    writer.name("confirmed_quote_availability_range_id")
    nullableStringAtXNullableAdapter.toJson(writer, value_.confirmedQuoteAvailabilityRangeId)
    writer.endObject()
  }
}
