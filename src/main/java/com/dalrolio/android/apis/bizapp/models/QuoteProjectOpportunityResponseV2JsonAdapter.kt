/*
 * Moshi adapter mapping QuoteProjectOpportunityResponseV2 to and from a JSON object with one
 * required boolean, display_paywall. fromJson ignores unknown keys and fails if the key is absent
 * or null. toJson always writes the key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class QuoteProjectOpportunityResponseV2JsonAdapter(moshi: Moshi) : JsonAdapter<QuoteProjectOpportunityResponseV2>() {

    private val options: JsonReader.Options = JsonReader.Options.of("display_paywall")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "displayPaywall")

    override fun fromJson(reader: JsonReader): QuoteProjectOpportunityResponseV2 {
        reader.beginObject()
        var displayPaywall: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws unexpectedNull rather than leaving the flag unset.
                    displayPaywall = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayPaywall",
                            "display_paywall", reader)
                }
                else -> {
                    // selectName returns -1 for keys outside options, so their names and values
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reaching this point with displayPaywall still null means the key never appeared, which
        // is reported as missingProperty.
        return QuoteProjectOpportunityResponseV2(displayPaywall ?: throw Util.missingProperty("displayPaywall",
                "display_paywall", reader))
    }

    override fun toJson(writer: JsonWriter, value_: QuoteProjectOpportunityResponseV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_paywall")
        booleanAdapter.toJson(writer, value_.displayPaywall)
        writer.endObject()
    }

    /**
     * The number passed to buildString is only a sizing hint for the builder.
     */
    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("QuoteProjectOpportunityResponseV2").append(')') }
}
