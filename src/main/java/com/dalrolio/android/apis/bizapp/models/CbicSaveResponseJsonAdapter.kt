/*
 * Converts CbicSaveResponse to and from a JSON object with two required boolean keys. fromJson
 * matches each key against the options table and reads its value through the single shared boolean
 * adapter. It builds the object only after the whole JSON object is consumed, and throws if either
 * key is absent or holds null. toJson writes the first key name itself, then hands the rest of the
 * output to NullSafeWriter and LastFieldWriter, in that order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.adapterhelpers.LastFieldWriter
import com.dalrolio.android.writers.NullSafeWriter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class CbicSaveResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CbicSaveResponse>() {
    public override fun toString(): String {
        // The capacity of 38 is the exact length of the result: 21 characters of prefix, 16 for
        // CbicSaveResponse and 1 for the closing parenthesis.
        return StringBuilder(38).apply {
                    append("GeneratedJsonAdapter(")
                    append("CbicSaveResponse")
                    append(')')
                }.toString()
    }

    /**
     * A key's position in this list is the index selectName returns: 0 for
     * has_scraped_service_offerings and 1 for redirect_to_services, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("has_scraped_service_offerings",
            "redirect_to_services")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hasScrapedServiceOfferings")

    public override fun fromJson(reader: JsonReader): CbicSaveResponse {
        // Both locals start as null so that a key never seen can be told apart from one read as
        // false.
        var hasScrapedServiceOfferings: Boolean? = null
        var redirectToServices: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, it is read again and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                     // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hasScrapedServiceOfferings = booleanAdapter.fromJson(reader)
                    if (hasScrapedServiceOfferings == null) {
                        throw Util.unexpectedNull("hasScrapedServiceOfferings",
                                "has_scraped_service_offerings", reader)
                    }
                }
                1 -> {
                    redirectToServices = booleanAdapter.fromJson(reader)
                    if (redirectToServices == null) {
                        throw Util.unexpectedNull("redirectToServices", "redirect_to_services", reader)
                    }
                }
            }
        }
        reader.endObject()
        return CbicSaveResponse(
                hasScrapedServiceOfferings = hasScrapedServiceOfferings ?: throw Util.missingProperty(
                        "hasScrapedServiceOfferings", "has_scraped_service_offerings", reader),
                redirectToServices = redirectToServices ?: throw Util.missingProperty("redirectToServices",
                        "redirect_to_services", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CbicSaveResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("has_scraped_service_offerings")
        // The first key name is already written above, so this call gets the first value together
        // with the name of the next key.
        NullSafeWriter.writeThenName(value_.hasScrapedServiceOfferings,
                booleanAdapter, writer, "redirect_to_services")
        LastFieldWriter.write(value_.redirectToServices, booleanAdapter, writer)
    }
}
