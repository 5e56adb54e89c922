/*
 * Converts OperationHoursComponent to and from JSON through Moshi. fromJson reads the three keys
 * in any order, requires a non-null "hours", and tracks in mask0 which optional keys appeared. It
 * calls the constructor directly when both optional keys appeared; otherwise it uses a cached
 * reflective defaults constructor, so absent keys take their declared default of null. toJson
 * writes all three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class OperationHoursComponentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OperationHoursComponent>() {
  /**
   * Indices 0 to 2 here match both the when branches and the constructor parameter positions used
   * as mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hours", "business_timezone",
      "special_hours")

  private val businessOpeningHoursSectionAdapter: JsonAdapter<BusinessOpeningHoursSection> =
      moshi.adapter(BusinessOpeningHoursSection::class.java, emptySet(), "hours")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "businessTimezone")

  private val nullableBusinessSpecialHoursSectionAdapter: JsonAdapter<BusinessSpecialHoursSection?>
      = moshi.adapter(BusinessSpecialHoursSection::class.java, emptySet(), "specialHours")

  @Volatile
  private var constructorRef: Constructor<OperationHoursComponent>? = null

  public override fun fromJson(reader: JsonReader): OperationHoursComponent {
    var hours: BusinessOpeningHoursSection? = null
    var businessTimezone: String? = null
    var specialHours: BusinessSpecialHoursSection? = null
    // Bit 1 stands for business_timezone and bit 2 for special_hours. A bit still set at
    // construction tells the defaults constructor to use that parameter's default, which is null
    // for both.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hours = businessOpeningHoursSectionAdapter.fromJson(reader) ?: throw
              unexpectedNull("hours", "hours", reader)
        }

        1 -> {
          businessTimezone = nullableStringAdapter.fromJson(reader)
          // -3 is the complement of 2 and clears bit 1; the bit is cleared even for an explicit
          // JSON null.
          mask0 = mask0 and -3
        }

        2 -> {
          specialHours = nullableBusinessSpecialHoursSectionAdapter.fromJson(reader)
          mask0 = mask0 and -5
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 is -1 with bits 1 and 2 cleared. Example: an object holding only hours and
    // business_timezone leaves mask0 at -3 (bit 2 still set), so the else branch builds the object
    // with specialHours from its default.
    if (mask0 == -7) {
      // All parameters with defaults are set, invoke the constructor directly
      return OperationHoursComponent(
          hours = hours ?: throw missingProperty("hours", "hours", reader),
          businessTimezone = businessTimezone,
          specialHours = specialHours
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      // @DefaultConstructorMarker is the last parameter
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OperationHoursComponent> = this.constructorRef ?:
              OperationHoursComponent::class.java.getDeclaredConstructor(BusinessOpeningHoursSection::class.java,
          String::class.java, BusinessSpecialHoursSection::class.java, Int::class.javaPrimitiveType,
          DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The missing-hours check still runs on this path, so an absent hours throws before
      // reflection constructs anything.
      return localConstructor.newInstance(
          hours ?: throw missingProperty("hours", "hours", reader),
          businessTimezone,
          specialHours,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: OperationHoursComponent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hours")
    businessOpeningHoursSectionAdapter.toJson(writer, value.hours)
    writer.name("business_timezone")
    nullableStringAdapter.toJson(writer, value.businessTimezone)
    writer.name("special_hours")
    nullableBusinessSpecialHoursSectionAdapter.toJson(writer, value.specialHours)
    writer.endObject()
  }

  /**
   * 45 is the exact result length: 21 for the prefix, 23 for the class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OperationHoursComponent").append(')')
  }
}
