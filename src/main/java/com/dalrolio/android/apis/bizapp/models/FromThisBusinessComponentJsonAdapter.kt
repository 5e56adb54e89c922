/*
 * Converts FromThisBusinessComponent to and from JSON with three optional, nullable object keys,
 * each handled by its own delegated adapter. fromJson records in a bit mask which keys appeared.
 * When all three appeared, it calls the constructor directly. Otherwise it calls the Kotlin
 * default-arguments constructor by reflection, so that absent fields take their declared defaults.
 * toJson writes all three keys every time and passes null values on to the section adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [FromThisBusinessComponent].
 */
public class FromThisBusinessComponentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FromThisBusinessComponent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bio", "history", "specialties")

  private val nullableBusinessBioSectionAdapter: JsonAdapter<BusinessBioSection?> =
      moshi.adapter(BusinessBioSection::class.java, emptySet(), "bio")

  private val nullableBusinessHistorySectionAdapter: JsonAdapter<BusinessHistorySection?> =
      moshi.adapter(BusinessHistorySection::class.java, emptySet(), "history")

  private val nullableBusinessSpecialtiesSectionAdapter: JsonAdapter<BusinessSpecialtiesSection?> =
      moshi.adapter(BusinessSpecialtiesSection::class.java, emptySet(), "specialties")

  @Volatile
  private var constructorRef: Constructor<FromThisBusinessComponent>? = null

  override fun fromJson(reader: JsonReader): FromThisBusinessComponent {
    var bio: BusinessBioSection? = null
    var history: BusinessHistorySection? = null
    var specialties: BusinessSpecialtiesSection? = null
    // The mask starts with every bit set. Bit 0 stands for bio, bit 1 for history and bit 2 for
    // specialties, and a set bit means the field is still unset.
    var mask_ = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bio = nullableBusinessBioSectionAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null counts as
          // present.
          mask_ = mask_ and 0xfffffffeL.toInt()
        }
        1 -> {
          history = nullableBusinessHistorySectionAdapter.fromJson(reader)
          mask_ = mask_ and 0xfffffffdL.toInt()
        }
        2 -> {
          specialties = nullableBusinessSpecialtiesSectionAdapter.fromJson(reader)
          mask_ = mask_ and 0xfffffffbL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared, which means all three keys were read.
    if (mask_ == 0xfffffff8L.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FromThisBusinessComponent(
          bio = bio,
          history = history,
          specialties = specialties
      )
    }
    val localConstructor: Constructor<FromThisBusinessComponent> =
        this.constructorRef ?:
        FromThisBusinessComponent::class.java.getDeclaredConstructor(BusinessBioSection::class.java,
        BusinessHistorySection::class.java, BusinessSpecialtiesSection::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // The mask tells the synthetic constructor which arguments to replace with defaults. For
    // example, with only bio present the mask is 0xfffffffe, so history and specialties get their
    // defaults. The trailing null fills the marker parameter.
    return localConstructor.newInstance(bio, history, specialties, mask_, null)
  }

  override fun toJson(writer: JsonWriter, value_: FromThisBusinessComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bio")
    nullableBusinessBioSectionAdapter.toJson(writer, value_.bio)
    writer.name("history")
    nullableBusinessHistorySectionAdapter.toJson(writer, value_.history)
    writer.name("specialties")
    nullableBusinessSpecialtiesSectionAdapter.toJson(writer, value_.specialties)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("FromThisBusinessComponent").append(')')
    }
}
