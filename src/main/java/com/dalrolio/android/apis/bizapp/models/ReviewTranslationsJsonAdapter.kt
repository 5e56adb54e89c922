/*
 * Converts ReviewTranslations to and from a JSON object whose single known key,
 * translated_reviews, holds an array. Each element goes through the ReviewTranslation adapter that
 * Moshi resolves, so one bad element fails the whole decode. Other keys are skipped.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.text.Strings
import kotlin.collections.emptySet

class ReviewTranslationsJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewTranslations>() {

    /**
     * Only index 0 is handled; every other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("translated_reviews")

    private val listOfReviewTranslationAdapter: JsonAdapter<List<ReviewTranslation>> =
            moshi.adapter(
            Types.newParameterizedType(List::class.java, ReviewTranslation::class.java), emptySet(),
            "translatedReviews")

    override fun toString(): String = Strings.withCapacity(40, "GeneratedJsonAdapter(ReviewTranslations)",
            "StringBuilder(capacity).\u2026builderAction).toString()")

    override fun fromJson(reader: JsonReader): ReviewTranslations {
        reader.beginObject()
        // This stays null unless the key is read.
        var translatedReviews: List<ReviewTranslation>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    translatedReviews = listOfReviewTranslationAdapter.fromJson(reader)
                    // A JSON null fails here, while an empty array [] passes and yields an empty
                    // list.
                    if(translatedReviews == null) throw Util.unexpectedNull("translatedReviews",
                            "translated_reviews", reader)
                    continue
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()

        // Example: {} or {"other":1} reaches this point with translatedReviews null and throws
        // missingProperty.
        if (translatedReviews == null) throw Util.missingProperty("translatedReviews",
                "translated_reviews", reader)

        return ReviewTranslations(
            translatedReviews = translatedReviews
        )
    }

    override fun toJson(writer: JsonWriter, value: ReviewTranslations?) {
        // Null input throws here; nullSafe is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("translated_reviews")
        listOfReviewTranslationAdapter.toJson(writer, value.translatedReviews)
        writer.endObject()
    }
}
