/*
 * Converts FeatureSpendDataV1 to and from JSON. The Money value and the two GenericAction lists
 * are handled by adapters looked up from the given Moshi instance. fromJson accepts the four keys
 * in any order and skips unknown ones. It requires each key to be present and non-null before it
 * builds the object. toJson writes the keys back in one fixed order. Errors while parsing a Money
 * value or a list element come from the delegate adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FeatureSpendDataV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureSpendDataV1>() {
  /**
   * Positions 0 to 3 here are the indices that selectName returns, and the when branches in
   * fromJson must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cost_per_lead_amount", "cost_per_lead_description",
      "cost_per_lead_tapped_action", "cost_per_lead_viewed_action")

  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "costPerLeadAmount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "costPerLeadDescription")

  /**
   * The type List<GenericAction> is built at runtime because a plain class literal cannot carry
   * the element type. The one adapter is reused for both action lists.
   */
  private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "costPerLeadTappedAction")

  override fun fromJson(reader: JsonReader): FeatureSpendDataV1 {
    var costPerLeadAmount: Money? = null
    var costPerLeadDescription: String? = null
    var costPerLeadTappedAction: List<GenericAction>? = null
    var costPerLeadViewedAction: List<GenericAction>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is read as an empty list and accepted. Only a JSON null or an absent key
        // makes a field fail.
        0 -> costPerLeadAmount = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costPerLeadAmount",
            "cost_per_lead_amount", reader)
        1 -> costPerLeadDescription = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("costPerLeadDescription", "cost_per_lead_description", reader)
        2 -> costPerLeadTappedAction = listOfGenericActionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("costPerLeadTappedAction", "cost_per_lead_tapped_action", reader)
        3 -> costPerLeadViewedAction = listOfGenericActionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("costPerLeadViewedAction", "cost_per_lead_viewed_action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that was never seen leaves its local null, and missingProperty then throws, naming
    // both the property and the JSON key. For example, input without cost_per_lead_viewed_action
    // fails here, after the whole object has been read.
    return FeatureSpendDataV1(
        costPerLeadAmount = costPerLeadAmount ?: throw Util.missingProperty("costPerLeadAmount",
            "cost_per_lead_amount", reader),
        costPerLeadDescription = costPerLeadDescription ?:
            throw Util.missingProperty("costPerLeadDescription", "cost_per_lead_description", reader),
        costPerLeadTappedAction = costPerLeadTappedAction ?:
            throw Util.missingProperty("costPerLeadTappedAction", "cost_per_lead_tapped_action", reader),
        costPerLeadViewedAction = costPerLeadViewedAction ?:
            throw Util.missingProperty("costPerLeadViewedAction", "cost_per_lead_viewed_action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeatureSpendDataV1?) {
    if (value_ == null) {
      // A null value is rejected here. A caller that needs null written must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cost_per_lead_amount")
    moneyAdapter.toJson(writer, value_.costPerLeadAmount)
    writer.name("cost_per_lead_description")
    stringAdapter.toJson(writer, value_.costPerLeadDescription)
    writer.name("cost_per_lead_tapped_action")
    listOfGenericActionAdapter.toJson(writer, value_.costPerLeadTappedAction)
    writer.name("cost_per_lead_viewed_action")
    listOfGenericActionAdapter.toJson(writer, value_.costPerLeadViewedAction)
    writer.endObject()
  }

  /**
   * The capacity of 40 is 21 characters for "GeneratedJsonAdapter(", 18 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FeatureSpendDataV1").append(')')
  }
}
