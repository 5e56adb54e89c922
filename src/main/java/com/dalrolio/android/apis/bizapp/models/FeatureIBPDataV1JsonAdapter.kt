/*
 * Converts between a JSON object carrying five budget and promotion fields and FeatureIBPDataV1,
 * in both directions. fromJson stores each value in a nullable local as its key arrives, in any
 * order. Once the object closes, it builds the result, and it fails if any of the five values is
 * null or absent. toJson writes all five keys back in one fixed order. The Moshi instance passed
 * to the constructor supplies the Int and String adapters, which are looked up once for each
 * adapter instance.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class FeatureIBPDataV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureIBPDataV1>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order. Reordering these names without changing the branches would put
   * values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campaign_monthly_budget_amount_in_cents",
      "currency_code", "minimum_ad_budget_increase_in_cents", "promo_monthly_amount_in_cents",
      "redemption_code")

  /**
   * One Int adapter serves all three cents fields, because the lookup depends only on the type and
   * the annotations.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "campaignMonthlyBudgetAmountInCents")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currencyCode")

  override fun fromJson(reader: JsonReader): FeatureIBPDataV1 {
    var campaignMonthlyBudgetAmountInCents: Int? = null
    var currencyCode: String? = null
    var minimumAdBudgetIncreaseInCents: Int? = null
    var promoMonthlyAmountInCents: Int? = null
    var redemptionCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the second value overwrites the first, so the last one wins. A
      // JSON null for any field throws here at once through unexpectedNull, before the
      // missing-property check below.
      when (reader.selectName(options)) {
        0 -> campaignMonthlyBudgetAmountInCents = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("campaignMonthlyBudgetAmountInCents",
            "campaign_monthly_budget_amount_in_cents", reader)
        1 -> currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
            "currency_code", reader)
        2 -> minimumAdBudgetIncreaseInCents = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("minimumAdBudgetIncreaseInCents",
            "minimum_ad_budget_increase_in_cents", reader)
        3 -> promoMonthlyAmountInCents = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("promoMonthlyAmountInCents", "promo_monthly_amount_in_cents", reader)
        4 -> redemptionCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redemptionCode",
            "redemption_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed. skipName consumes the key that selectName did not match, and
          // skipValue discards its whole value, nested content included, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared. missingProperty then reports
    // both the Kotlin and the JSON name. The checks run in argument order, so the first absent
    // field in this list is the one reported.
    return FeatureIBPDataV1(
        campaignMonthlyBudgetAmountInCents = campaignMonthlyBudgetAmountInCents ?:
            throw Util.missingProperty("campaignMonthlyBudgetAmountInCents",
            "campaign_monthly_budget_amount_in_cents", reader),
        currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currency_code", reader),
        minimumAdBudgetIncreaseInCents = minimumAdBudgetIncreaseInCents ?:
            throw Util.missingProperty("minimumAdBudgetIncreaseInCents",
            "minimum_ad_budget_increase_in_cents", reader),
        promoMonthlyAmountInCents = promoMonthlyAmountInCents ?:
            throw Util.missingProperty("promoMonthlyAmountInCents", "promo_monthly_amount_in_cents",
            reader),
        redemptionCode = redemptionCode ?: throw Util.missingProperty("redemptionCode", "redemption_code",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeatureIBPDataV1?) {
    if (value_ == null) {
      // A null value is rejected here. A caller that needs null written must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaign_monthly_budget_amount_in_cents")
    intAdapter.toJson(writer, value_.campaignMonthlyBudgetAmountInCents)
    writer.name("currency_code")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.name("minimum_ad_budget_increase_in_cents")
    intAdapter.toJson(writer, value_.minimumAdBudgetIncreaseInCents)
    writer.name("promo_monthly_amount_in_cents")
    intAdapter.toJson(writer, value_.promoMonthlyAmountInCents)
    writer.name("redemption_code")
    stringAdapter.toJson(writer, value_.redemptionCode)
    writer.endObject()
  }

  /**
   * The capacity of 38 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 16
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FeatureIBPDataV1").append(')')
  }
}
