/*
 * Converts IBPAmount to and from a JSON object whose keys new_ad_budget and redemption_code must
 * both be present and non-null. fromJson reads the keys in any order into nullable locals, skips
 * unknown keys, and checks presence only after endObject. toJson writes the two keys in a fixed
 * order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class IBPAmountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IBPAmount>() {
    /**
     * selectName returns the position in this list, so the when branches 0 and 1 depend on this
     * order; reordering the names without swapping the branches would send each value to the wrong
     * adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("new_ad_budget",
        "redemption_code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "newAdBudget")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "redemptionCode")

    override fun fromJson(reader: JsonReader): IBPAmount {
        var _newAdBudget: Int? = null
        var _redemptionCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, so {"new_ad_budget": 5,
                    // "new_ad_budget": 7} yields 7.
                    _newAdBudget = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "newAdBudget", "new_ad_budget", reader)
                }
                1 -> {
                    _redemptionCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "redemptionCode", "redemption_code", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // Presence is checked after the loop because keys may arrive in any order; a budget of 0
        // passes, since only null marks absence.
        if (_newAdBudget == null) {
            throw Util.missingProperty("newAdBudget", "new_ad_budget", reader)
        }
        if (_redemptionCode == null) {
            throw Util.missingProperty("redemptionCode", "redemption_code", reader)
        }
        return IBPAmount(
            newAdBudget = _newAdBudget,
            redemptionCode = _redemptionCode)
    }

    override fun toJson(writer: JsonWriter, value: IBPAmount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("new_ad_budget")
        intAdapter.toJson(writer, value.newAdBudget)

        writer.name("redemption_code")
        stringAdapter.toJson(writer, value.redemptionCode)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IBPAmount)"
}
