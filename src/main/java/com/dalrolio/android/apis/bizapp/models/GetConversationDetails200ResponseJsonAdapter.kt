/*
 * Converts GetConversationDetails200Response to and from a JSON object through Moshi. fromJson
 * streams the object once, keeping each recognised value in a local and clearing a bit in mask0
 * for each of the two defaulted parameters it meets. The final mask then selects either the
 * primary constructor or a reflectively found defaults constructor cached in constructorRef.
 * toJson writes the five keys in a fixed order through the same adapters, which are resolved once
 * from Moshi when this adapter is built.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetConversationDetails200ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetConversationDetails200Response>() {
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("GetConversationDetails200Response")
      append(')')
    }


  /**
   * selectName returns a key's index in this list, so the order here must match the branches 0 to
   * 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of( "conversation_id", "subject", "time_created", "business_id", "message_to_business_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "conversationId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "timeCreated")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "businessId")

  @Volatile
  private var constructorRef: Constructor<GetConversationDetails200Response>? = null

  public override fun fromJson(reader: JsonReader): GetConversationDetails200Response {
    var conversationId: String? = null
    var subject: String? = null
    var timeCreated: Int? = null
    var businessId: String? = null
    var messageToBusinessId: String? = null
    // A cleared bit marks a parameter with a default value as read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // JSON null for a required key throws unexpectedNull here, while a key that never appears
        // is caught later by missingProperty; a repeated key simply overwrites the earlier value.
        0 -> conversationId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId",
            "conversation_id", reader)

        1 -> subject = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject", "subject", reader)

        2 -> timeCreated = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeCreated", "time_created",
            reader)

        3 -> {
          businessId = this.nullableStringAdapter.fromJson(reader)
          // Bit 3 stands for parameter position 3, businessId; it is cleared even when the value
          // read is null, because presence, not value, decides whether the default applies.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          messageToBusinessId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both optional keys present the mask is -1 with bits 3 and 4 cleared, which is
    // 0xffffffe7; with only business_id present it stays 0xfffffff7 and the else branch runs.
    if (mask0 == 0xffffffe7.toInt()) {
      // Every defaulted parameter was present, so the primary constructor is enough.
      return GetConversationDetails200Response(
          conversationId = conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
          subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
          timeCreated = timeCreated ?: throw Util.missingProperty("timeCreated", "time_created", reader),
          businessId = businessId,
          messageToBusinessId = messageToBusinessId,
      )
    } else {
      // Some defaulted parameters were missing: use the synthetic defaults constructor.
      val localConstructor: Constructor<GetConversationDetails200Response> = this.constructorRef
          ?: GetConversationDetails200Response::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are the five parameters, then the mask, whose set bits make those parameters
      // take their declared defaults, then a null marker.
      return localConstructor.newInstance(
          conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
          subject ?: throw Util.missingProperty("subject", "subject", reader),
          timeCreated ?: throw Util.missingProperty("timeCreated", "time_created", reader),
          businessId,
          messageToBusinessId,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetConversationDetails200Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    this.stringAdapter.toJson(writer, value_.conversationId)
    writer.name("subject")
    this.stringAdapter.toJson(writer, value_.subject)
    writer.name("time_created")
    this.intAdapter.toJson(writer, value_.timeCreated)
    writer.name("business_id")
    this.nullableStringAdapter.toJson(writer, value_.businessId)
    writer.name("message_to_business_id")
    this.nullableStringAdapter.toJson(writer, value_.messageToBusinessId)
    writer.endObject()
  }
}
