/*
 * Maps GetProjectAvailabilitiesV1Response to and from JSON: a required availabilities list decoded
 * through a parameterized List adapter, and an optional consumer_urgency_text string. The string
 * adapter is requested with the qualifier annotations read reflectively from its own @XNullable
 * field, so Moshi resolves whatever adapter matches those qualifiers. fromJson tracks the optional
 * key in mask0 and then chooses between the primary constructor and a cached defaults constructor;
 * toJson writes both keys in order.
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

class GetProjectAvailabilitiesV1ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetProjectAvailabilitiesV1Response>() {
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("GetProjectAvailabilitiesV1Response")
      append(')')
    }


  private val options: JsonReader.Options = JsonReader.Options.of( "availabilities", "consumer_urgency_text")

  private val listOfProjectAvailabilityRangeAdapter:
      JsonAdapter<List<ProjectAvailabilityRange>> =
      moshi.adapter<List<ProjectAvailabilityRange>>(Types.newParameterizedType(List::class.java,
      ProjectAvailabilityRange::class.java), emptySet(), "availabilities")

  /**
   * The qualifier lookup finds this field by the name string passed below, so the field name and
   * that string must stay in step.
   */
  @XNullable
  private val nullableStringAtXNullableAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, Types.getFieldJsonQualifierAnnotations(GetProjectAvailabilitiesV1ResponseJsonAdapter::class.java,
      "nullableStringAtXNullableAdapter"), "consumerUrgencyText")

  @Volatile
  private var constructorRef: Constructor<GetProjectAvailabilitiesV1Response>? = null

  public override fun fromJson(reader: JsonReader): GetProjectAvailabilitiesV1Response {
    var availabilities: List<ProjectAvailabilityRange>? = null
    var consumerUrgencyText: String? = null
    // A cleared bit marks a parameter with a default value as read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An empty list is accepted; only JSON null or an absent key fails, with unexpectedNull
        // here or missingProperty after the loop.
        0 -> availabilities =
            this.listOfProjectAvailabilityRangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availabilities",
            "availabilities", reader)

        1 -> {
          consumerUrgencyText = this.nullableStringAtXNullableAdapter.fromJson(reader)
          // Bit 1 is cleared because consumerUrgencyText is constructor parameter 1;
          // availabilities has no default and therefore no bit.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A present key gives -1 with bit 1 cleared, 0xfffffffd; an absent key leaves -1, so the
    // defaults constructor fills in null.
    if (mask0 == 0xfffffffd.toInt()) {
      // Every defaulted parameter was present, so the primary constructor is enough.
      return GetProjectAvailabilitiesV1Response(
          availabilities = availabilities ?: throw Util.missingProperty("availabilities", "availabilities", reader),
          consumerUrgencyText = consumerUrgencyText,
      )
    } else {
      // Some defaulted parameters were missing: use the synthetic defaults constructor.
      val localConstructor: Constructor<GetProjectAvailabilitiesV1Response> = this.constructorRef
          ?: GetProjectAvailabilitiesV1Response::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required list is checked in this branch too, so a missing key fails the same way on
      // both paths.
      return localConstructor.newInstance(
          availabilities ?: throw Util.missingProperty("availabilities", "availabilities", reader),
          consumerUrgencyText,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetProjectAvailabilitiesV1Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("availabilities")
    this.listOfProjectAvailabilityRangeAdapter.toJson(writer, value_.availabilities)
    writer.name("consumer_urgency_text")
    this.nullableStringAtXNullableAdapter.toJson(writer, value_.consumerUrgencyText)
    writer.endObject()
  }
}
