/*
 * Reads and writes a MessageCard as a JSON object whose four snake_case keys map to the card's
 * four properties. fromJson collects each value into a local variable. It rejects a JSON null as
 * soon as it reads one, and it reports any key still unset once the object closes. toJson writes
 * all four keys in a fixed order. Nested values go through adapters taken from the Moshi instance
 * once, at construction, and both action keys share one adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessageCardJsonAdapter(moshi: Moshi) : JsonAdapter<MessageCard>() {
  /**
   * Each name's position in this list is the index selectName returns, so the order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("background_colors", "message",
      "tapped_action", "viewed_action")

  private val listOfUserInterfaceColorAdapter: JsonAdapter<List<UserInterfaceColor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserInterfaceColor::class.java),
      emptySet(), "backgroundColors")

  private val inboxItemV2Adapter: JsonAdapter<InboxItemV2> = moshi.adapter(InboxItemV2::class.java,
      emptySet(), "message")

  /**
   * One adapter serves both tapped_action and viewed_action, since both hold a BizAction.
   */
  private val bizActionAdapter: JsonAdapter<BizAction> = moshi.adapter(BizAction::class.java,
      emptySet(), "tappedAction")

  @Suppress("unchecked_cast")
  override fun fromJson(reader: JsonReader): MessageCard {
    var backgroundColors: List<UserInterfaceColor>? = null
    var message: InboxItemV2? = null
    var tappedAction: BizAction? = null
    var viewedAction: BizAction? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If a key appears twice, the last value wins. An explicit JSON null throws here, while
          // an absent key throws only later, after endObject.
          backgroundColors = listOfUserInterfaceColorAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("backgroundColors", "background_colors", reader)
        }
        1 -> {
          message = inboxItemV2Adapter.fromJson(reader) ?: throw
              Util.unexpectedNull("message", "message", reader)
        }
        2 -> {
          tappedAction = bizActionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tappedAction", "tapped_action", reader)
        }
        3 -> {
          viewedAction = bizActionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("viewedAction", "viewed_action", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value, nested objects included, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four properties are required, and the checks run in argument order. For example, an
    // object with only message and tapped_action fails on backgroundColors, the first check
    // reached.
    return MessageCard(
        backgroundColors = backgroundColors ?: throw
            Util.missingProperty("backgroundColors", "background_colors", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        tappedAction = tappedAction ?: throw Util.missingProperty("tappedAction",
            "tapped_action", reader),
        viewedAction = viewedAction ?: throw Util.missingProperty("viewedAction",
            "viewed_action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessageCard?) {
    // Null is rejected rather than written; wrapping this adapter with nullSafe() makes it emit
    // JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this fixed order whatever order they were read in.
    writer.beginObject()
    writer.name("background_colors")
    listOfUserInterfaceColorAdapter.toJson(writer, value_.backgroundColors)
    writer.name("message")
    inboxItemV2Adapter.toJson(writer, value_.message)
    writer.name("tapped_action")
    bizActionAdapter.toJson(writer, value_.tappedAction)
    writer.name("viewed_action")
    bizActionAdapter.toJson(writer, value_.viewedAction)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact length of GeneratedJsonAdapter(MessageCard): 21 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("MessageCard").append(')')
  }
}
