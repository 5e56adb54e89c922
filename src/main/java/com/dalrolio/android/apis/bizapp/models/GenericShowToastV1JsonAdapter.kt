/*
 * Converts GenericShowToastV1 to and from JSON, where only cookbook is required. fromJson throws
 * if cookbook is absent or null, but it accepts a missing key or an explicit null for the three
 * action fields and leaves them null. It reads dismissed_actions and viewed_actions with one
 * shared list adapter. link_url_to_tapped_actions is read as a map of string keys to lists of
 * GenericAction. toJson writes all four keys in a fixed order whether or not the optional values
 * are null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * ADAPTER: GenericShowToastV1
 */
public class GenericShowToastV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericShowToastV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cookbook", "dismissed_actions",
      "link_url_to_tapped_actions", "viewed_actions")

  private val cookbookToastDataV1Adapter: JsonAdapter<CookbookToastDataV1> =
      moshi.adapter(CookbookToastDataV1::class.java, emptySet(), "cookbook")

  /**
   * One List<GenericAction> adapter is shared by dismissed_actions and viewed_actions, because
   * both fields have the same type.
   */
  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "dismissedActions")

  /**
   * The parameterized type nests a List inside a Map, so each JSON object key maps to an array of
   * actions, for example {"u": [a, b]}.
   */
  private val nullableMapOfStringListOfGenericActionAdapter:
      JsonAdapter<Map<String, List<GenericAction>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, GenericAction::class.java)), emptySet(),
      "linkUrlToTappedActions")

  override fun fromJson(reader: JsonReader): GenericShowToastV1 {
    var cookbook: CookbookToastDataV1? = null
    var dismissedActions: List<GenericAction>? = null
    var linkUrlToTappedActions: Map<String, List<GenericAction>>? = null
    var viewedActions: List<GenericAction>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cookbook = cookbookToastDataV1Adapter.fromJson(reader) ?: throw unexpectedNull(
            "cookbook", "cookbook", reader)

        // There is no null check here: an explicit null and an absent key both leave the field
        // null.
        1 -> dismissedActions = nullableListOfGenericActionAdapter.fromJson(reader)
        2 -> linkUrlToTappedActions =
            nullableMapOfStringListOfGenericActionAdapter.fromJson(reader)

        3 -> viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only cookbook can fail construction; the optional fields pass through unchanged.
    return GenericShowToastV1(
        cookbook = cookbook ?: throw missingProperty("cookbook", "cookbook", reader),
        dismissedActions = dismissedActions,
        linkUrlToTappedActions = linkUrlToTappedActions,
        viewedActions = viewedActions
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenericShowToastV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cookbook")
    cookbookToastDataV1Adapter.toJson(writer, value_.cookbook)
    writer.name("dismissed_actions")
    // A null list is still handed to the adapter, and whether the writer emits the name with a
    // null or drops it depends on its serializeNulls setting.
    nullableListOfGenericActionAdapter.toJson(writer, value_.dismissedActions)
    writer.name("link_url_to_tapped_actions")
    nullableMapOfStringListOfGenericActionAdapter.toJson(writer, value_.linkUrlToTappedActions)
    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
    writer.endObject()
  }

  /**
   * 40 = 21 prefix characters + 18 for GenericShowToastV1 + 1 parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GenericShowToastV1").append(')') }
}
