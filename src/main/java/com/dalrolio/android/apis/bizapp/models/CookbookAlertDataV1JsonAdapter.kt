/*
 * Converts CookbookAlertDataV1 to and from a JSON object with Moshi. fromJson streams the object's
 * keys and sends each one through the options table to a delegate adapter built once in the
 * constructor, while mask0 records which defaulted properties appeared. After the object closes,
 * it calls the data class constructor directly if every optional key appeared. Otherwise it calls
 * the Kotlin default-argument constructor, which it finds by reflection and caches in
 * constructorRef. toJson writes all eight keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CookbookAlertDataV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<CookbookAlertDataV1>() {
  /**
   * The position of each name here is the case number that selectName returns in fromJson, so
   * reordering this list would send values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_primary_plain_text",
      "priority", "state", "button_primary_text", "button_secondary_text", "icon_left",
      "icon_right", "message_secondary_html_text")

  /**
   * Serves the single required string, and fromJson turns a JSON null from it into an error
   * instead of accepting it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messagePrimaryPlainText")

  private val priorityEnumAdapter: JsonAdapter<CookbookAlertDataV1.PriorityEnum> =
      moshi.adapter(CookbookAlertDataV1.PriorityEnum::class.java, emptySet(), "priority")

  private val stateEnumAdapter: JsonAdapter<CookbookAlertDataV1.StateEnum> =
      moshi.adapter(CookbookAlertDataV1.StateEnum::class.java, emptySet(), "state")

  /**
   * Shared by all three optional string properties, so a JSON null is stored as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "buttonPrimaryText")

  /**
   * Shared by iconLeft and iconRight.
   */
  private val nullableCookbookIconDataV1Adapter: JsonAdapter<CookbookIconDataV1?> =
      moshi.adapter(CookbookIconDataV1::class.java, emptySet(), "iconLeft")

  @Volatile
  private var constructorRef: Constructor<CookbookAlertDataV1>? = null

  /**
   * Capacity 41 is the exact length of the result: 21 characters for GeneratedJsonAdapter( plus 19
   * for the class name plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CookbookAlertDataV1").append(')') }

  override fun fromJson(reader: JsonReader): CookbookAlertDataV1 {
    // Every local starts as null so that a missing key can be told apart from a present one, and
    // the required properties are checked only after the whole object has been read.
    var messagePrimaryPlainText: String? = null
    var priority: CookbookAlertDataV1.PriorityEnum? = null
    var state: CookbookAlertDataV1.StateEnum? = null
    var buttonPrimaryText: String? = null
    var buttonSecondaryText: String? = null
    var iconLeft: CookbookIconDataV1? = null
    var iconRight: CookbookIconDataV1? = null
    var messageSecondaryHtmlText: String? = null
    // One bit per constructor parameter; a cleared bit marks a defaulted parameter that was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        // A required property given as JSON null fails here at once with unexpectedNull, while one
        // that never appears fails after endObject with missingProperty.
        0 -> messagePrimaryPlainText = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("messagePrimaryPlainText", "message_primary_plain_text", reader)
        1 -> priority = priorityEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
            "priority", reader)
        2 -> state = stateEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        // Bit 3 is cleared even when the value read is null, so an explicit null is kept as read
        // and the default is not applied.
        3 -> {
          buttonPrimaryText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          buttonSecondaryText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          iconLeft = nullableCookbookIconDataV1Adapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          iconRight = nullableCookbookIconDataV1Adapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          messageSecondaryHtmlText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 3 through 7 from -1 leaves 0xffffff07, so equality means all five optional
    // keys appeared. Bits 0 to 2 stay set because required properties are never marked. For
    // example, if only button_primary_text was read, mask0 is 0xfffffff7 and the else branch runs.
    if (mask0 == 0xffffff07.toInt()) {
      // Every defaulted parameter was read, so the constructor is called directly.
      return CookbookAlertDataV1(
          messagePrimaryPlainText = messagePrimaryPlainText ?:
              throw Util.missingProperty("messagePrimaryPlainText", "message_primary_plain_text", reader),
          priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
          state = state ?: throw Util.missingProperty("state", "state", reader),
          buttonPrimaryText = buttonPrimaryText,
          buttonSecondaryText = buttonSecondaryText,
          iconLeft = iconLeft,
          iconRight = iconRight,
          messageSecondaryHtmlText = messageSecondaryHtmlText,
      )
    } else {
      // The synthetic constructor fills in the defaults of the parameters that were not read.
      val localConstructor: Constructor<CookbookAlertDataV1> = this.constructorRef
          ?: CookbookAlertDataV1::class.java.getDeclaredConstructor(String::class.java,
          CookbookAlertDataV1.PriorityEnum::class.java, CookbookAlertDataV1.StateEnum::class.java,
          String::class.java, String::class.java, CookbookIconDataV1::class.java,
          CookbookIconDataV1::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required properties are checked again here, so a missing one throws before any
      // instance is created.
      return localConstructor.newInstance(
          messagePrimaryPlainText ?:
              throw Util.missingProperty("messagePrimaryPlainText", "message_primary_plain_text", reader),
          priority ?: throw Util.missingProperty("priority", "priority", reader),
          state ?: throw Util.missingProperty("state", "state", reader),
          buttonPrimaryText,
          buttonSecondaryText,
          iconLeft,
          iconRight,
          messageSecondaryHtmlText,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CookbookAlertDataV1?) {
    // Moshi's nullSafe wrapper writes null itself, so when the adapter is wrapped that way this
    // method only receives non-null values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_primary_plain_text")
    stringAdapter.toJson(writer, value_.messagePrimaryPlainText)
    writer.name("priority")
    priorityEnumAdapter.toJson(writer, value_.priority)
    writer.name("state")
    stateEnumAdapter.toJson(writer, value_.state)
    writer.name("button_primary_text")
    // Optional properties go through the nullable adapters when they are null, and whether the key
    // then appears with a null value or is dropped depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.buttonPrimaryText)
    writer.name("button_secondary_text")
    nullableStringAdapter.toJson(writer, value_.buttonSecondaryText)
    writer.name("icon_left")
    nullableCookbookIconDataV1Adapter.toJson(writer, value_.iconLeft)
    writer.name("icon_right")
    nullableCookbookIconDataV1Adapter.toJson(writer, value_.iconRight)
    writer.name("message_secondary_html_text")
    nullableStringAdapter.toJson(writer, value_.messageSecondaryHtmlText)
    writer.endObject()
  }
}
