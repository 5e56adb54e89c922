/*
 * Converts BudgetInfo to and from a JSON object with Moshi. Reading walks the object's keys and
 * matches each against a fixed name table. Values are decoded through one shared Money adapter and
 * one String adapter, which the constructor takes from the given Moshi. Every field must be
 * present and non-null, or reading throws before any BudgetInfo is built. Writing emits the same
 * five keys in the table's order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * ADAPTER for [BudgetInfo]
 */
public class BudgetInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BudgetInfo>() {

    public override fun fromJson(reader: JsonReader): BudgetInfo {
        // The reader must be at the start of an object, so a JSON null or array input fails here.
        reader.beginObject()

        // Each local stays null until its key is read, so after the loop a null means that key
        // never appeared.
        var estimatedCpc: Money? = null
        var maxBudgetErrorText: String? = null
        var maxMonthlyBudget: Money? = null
        var minMonthlyBudget: Money? = null
        var monthlyBudget: Money? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, so "max_monthly_budget" gives 2, and
            // an unknown key gives -1. Keys may arrive in any order, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> { //estimated_cpc
                    // An explicit JSON null for a known key throws at once rather than being
                    // treated as absent.
                    estimatedCpc = moneyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("estimatedCpc", "estimated_cpc", reader)
                }
                1 -> { //max_budget_error_text
                    maxBudgetErrorText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxBudgetErrorText", "max_budget_error_text", reader)
                }
                2 -> { //max_monthly_budget
                    maxMonthlyBudget = moneyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxMonthlyBudget", "max_monthly_budget", reader)
                }
                3 -> { //min_monthly_budget
                    minMonthlyBudget = moneyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minMonthlyBudget", "min_monthly_budget", reader)
                }
                4 -> { //monthly_budget
                    monthlyBudget = moneyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("monthlyBudget", "monthly_budget", reader)
                }
                -1 -> {
                    // On -1 the name has not been consumed, so both the name and its value are
                    // skipped, and extra fields pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null here was missing from the object, and missingProperty throws naming
        // both the Kotlin property and the JSON key.
        return BudgetInfo(
            estimatedCpc = estimatedCpc ?: throw Util.missingProperty("estimatedCpc", "estimated_cpc", reader),
            maxBudgetErrorText = maxBudgetErrorText ?: throw Util.missingProperty("maxBudgetErrorText", "max_budget_error_text", reader),
            maxMonthlyBudget = maxMonthlyBudget ?: throw Util.missingProperty("maxMonthlyBudget", "max_monthly_budget", reader),
            minMonthlyBudget = minMonthlyBudget ?: throw Util.missingProperty("minMonthlyBudget", "min_monthly_budget", reader),
            monthlyBudget = monthlyBudget ?: throw Util.missingProperty("monthlyBudget", "monthly_budget", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: BudgetInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the options order, whatever order they were read in.
        writer.beginObject()
        writer.name("estimated_cpc")
        moneyAdapter.toJson(writer, value_.estimatedCpc)
        writer.name("max_budget_error_text")
        stringAdapter.toJson(writer, value_.maxBudgetErrorText)
        writer.name("max_monthly_budget")
        moneyAdapter.toJson(writer, value_.maxMonthlyBudget)
        writer.name("min_monthly_budget")
        moneyAdapter.toJson(writer, value_.minMonthlyBudget)
        writer.name("monthly_budget")
        moneyAdapter.toJson(writer, value_.monthlyBudget)
        writer.endObject()
    }

    /**
     * The capacity of 32 is the exact output length: 20 for GeneratedJsonAdapter, 2 for the
     * parentheses and 10 for BudgetInfo.
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("BudgetInfo").append(')')
    }

    /**
     * Positions here fix the indexes handled in fromJson, so reordering these names without the
     * branches would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("estimated_cpc",
        "max_budget_error_text", "max_monthly_budget", "min_monthly_budget", "monthly_budget")

    /**
     * All four Money fields share this adapter because none carries a qualifier annotation, hence
     * the empty set.
     */
    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java,
         emptySet(), "estimatedCpc")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
         emptySet(), "maxBudgetErrorText")
}
