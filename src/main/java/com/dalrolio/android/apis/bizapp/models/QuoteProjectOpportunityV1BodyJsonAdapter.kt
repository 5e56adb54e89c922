/*
 * Moshi adapter for the QuoteProjectOpportunityV1Body request; it reads and writes a project_quote
 * object plus an optional text string. The nested object is delegated to Moshi's ProjectQuote
 * adapter. fromJson records in a bit mask whether text appeared. If it did, the plain constructor
 * runs; otherwise a cached reflective call to the Kotlin defaults constructor lets text take its
 * declared default of null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class QuoteProjectOpportunityV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<QuoteProjectOpportunityV1Body>() {

    /**
     * Filled lazily on the first use of the defaults path and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<QuoteProjectOpportunityV1Body>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("project_quote", "text")

    /**
     * Delegate for the nested object; a null returned by it on read is treated as an error in
     * fromJson.
     */
    private val projectQuoteAdapter: JsonAdapter<ProjectQuote> = moshi.adapter(ProjectQuote::class.java,
            emptySet(), "projectQuote")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    override fun fromJson(reader: JsonReader): QuoteProjectOpportunityV1Body {
        reader.beginObject()
        var projectQuote: ProjectQuote? = null
        var text: String? = null
        // Bit 1 is cleared once text has been read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    projectQuote = projectQuoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectQuote",
                            "project_quote", reader)
                }
                1 -> {
                    // Text that is present but null clears the bit too, so the explicit null is
                    // passed to the plain constructor.
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only bit 1 is ever cleared, so this checks whether text was read. For example, a body
        // with only project_quote keeps mask0 at -1 and goes to the defaults constructor.
        if (mask0 == 0xfffffffd.toInt()) {
            return QuoteProjectOpportunityV1Body(projectQuote ?: throw Util.missingProperty("projectQuote",
                    "project_quote", reader), text)
        } else {
            // Missing optional values are filled in by the synthetic defaults constructor.
            val localConstructor: Constructor<QuoteProjectOpportunityV1Body> = this.constructorRef
                    ?: QuoteProjectOpportunityV1Body::class.java.getDeclaredConstructor(ProjectQuote::class.java,
                            String::class.java, Int::class.java, DefaultConstructorMarker::class.java)
                            .also { this.constructorRef = it }
            // project_quote is required on both paths, and its absence throws missingProperty
            // before any constructor runs.
            return localConstructor.newInstance(projectQuote ?: throw Util.missingProperty("projectQuote",
                    "project_quote", reader), text, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuoteProjectOpportunityV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("project_quote")
        projectQuoteAdapter.toJson(writer, value_.projectQuote)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("QuoteProjectOpportunityV1Body").append(')') }
}
