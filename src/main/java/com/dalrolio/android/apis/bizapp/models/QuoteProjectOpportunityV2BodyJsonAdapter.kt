/*
 * Moshi adapter that turns QuoteProjectOpportunityV2Body into a JSON object with one key,
 * project_quote, and back. The nested value goes through Moshi's ProjectQuote adapter in both
 * directions. Other keys on input are skipped, and a null or absent project_quote throws.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class QuoteProjectOpportunityV2BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuoteProjectOpportunityV2Body>() {

    /**
     * Index 0 of this table is the only branch handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("project_quote")

    private val projectQuoteAdapter: JsonAdapter<ProjectQuote> = moshi.adapter(
        ProjectQuote::class.java,
        emptySet(), "projectQuote"
    )

    override fun fromJson(reader: JsonReader): QuoteProjectOpportunityV2Body {
        reader.beginObject()
        var projectQuote: ProjectQuote? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If project_quote occurs twice, the later value replaces the earlier one.
                    projectQuote = projectQuoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "projectQuote",
                        "project_quote", reader
                    )
                }

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Because projectQuote has no default, no bit mask or reflective constructor is needed
        // here.
        return QuoteProjectOpportunityV2Body(
            projectQuote ?: throw Util.missingProperty(
                "projectQuote",
                "project_quote", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuoteProjectOpportunityV2Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("project_quote")
        projectQuoteAdapter.toJson(writer, value_.projectQuote)
        writer.endObject()
    }

    /**
     * Reports the adapter type for logs and debugging; 51 is only an initial capacity.
     */
    override fun toString(): String =
        buildString(51) { append("GeneratedJsonAdapter(").append("QuoteProjectOpportunityV2Body").append(')') }
}
