/*
 * Converts ReviewTranslation to and from the JSON keys provider, review_id and translation.
 * fromJson accepts the keys in any order. It decodes the provider through the enum adapter and
 * both texts through one shared string adapter, then checks that all three are present. toJson
 * writes them in a fixed order. No property has a default, so no mask or reflection is needed.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.dalrolio.android.text.Strings
import kotlin.collections.emptySet

class ReviewTranslationJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewTranslation>() {

    /**
     * Positions 0, 1 and 2 must line up with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider", "review_id",
            "translation")

    private val providerEnumAdapter: JsonAdapter<ReviewTranslation.ProviderEnum> =
            moshi.adapter(ReviewTranslation.ProviderEnum::class.java, emptySet(), "provider")

    /**
     * This one adapter serves both review_id and translation.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "reviewId")

    override fun toString(): String = Strings.withCapacity(39, "GeneratedJsonAdapter(ReviewTranslation)",
            "StringBuilder(capacity).\u2026builderAction).toString()")

    override fun fromJson(reader: JsonReader): ReviewTranslation {
        reader.beginObject()
        var provider: ReviewTranslation.ProviderEnum? = null
        var reviewId: String? = null
        var translation: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    provider = providerEnumAdapter.fromJson(reader)
                    // An explicit null fails now; an absent key is caught after the loop.
                    if(provider == null) throw Util.unexpectedNull("provider", "provider",
                            reader)
                    continue
                }
                1 -> {
                    reviewId = stringAdapter.fromJson(reader)
                    if(reviewId == null) throw Util.unexpectedNull("reviewId", "review_id",
                            reader)
                    continue
                }
                2 -> {
                    translation = stringAdapter.fromJson(reader)
                    if(translation == null) throw Util.unexpectedNull("translation", "translation",
                            reader)
                    continue
                }
                -1 -> {
                    // Skipping the value as well leaves the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()

        // The checks run in declaration order, so an empty object reports provider first.
        if (provider == null) throw Util.missingProperty("provider", "provider", reader)
        if (reviewId == null) throw Util.missingProperty("reviewId", "review_id", reader)
        if (translation == null) throw Util.missingProperty("translation", "translation", reader)

        return ReviewTranslation(
            provider = provider,
            reviewId = reviewId,
            translation = translation
        )
    }

    override fun toJson(writer: JsonWriter, value: ReviewTranslation?) {
        // A null model throws here; nullSafe is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("provider")
        providerEnumAdapter.toJson(writer, value.provider)
        writer.name("review_id")
        stringAdapter.toJson(writer, value.reviewId)
        writer.name("translation")
        stringAdapter.toJson(writer, value.translation)
        writer.endObject()
    }
}
