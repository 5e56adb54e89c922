/*
 * Converts PhotosCard to and from a JSON object, with one adapter for each property type, obtained
 * from Moshi when this adapter is built. fromJson gathers each known key into a local and skips
 * unknown keys. After endObject it builds the card, and it throws missingProperty if count,
 * count_label or photos is absent. Both actions default to null, so the constructor is called
 * directly and no bit mask is needed.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PhotosCardJsonAdapter(moshi: Moshi) : JsonAdapter<PhotosCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "count_label", "photos", "tapped_action", "viewed_action")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "countLabel")

    private val listOfBusinessPhotoAdapter: JsonAdapter<List<BusinessPhoto>> = moshi.adapter(Types.newParameterizedType(List::class.java, BusinessPhoto::class.java), emptySet(), "photos")

    /**
     * Shared by tapped_action and viewed_action for reading and writing, although the field name
     * given to Moshi here is tappedAction.
     */
    private val nullableBizActionAdapter: JsonAdapter<BizAction?> = moshi.adapter(BizAction::class.java, emptySet(), "tappedAction")

    override fun fromJson(reader: JsonReader): PhotosCard {
        var count: Int? = null

        var countLabel: String? = null

        var photos: List<BusinessPhoto>? = null

        var tappedAction: BizAction? = null

        var viewedAction: BizAction? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)

                1 -> countLabel = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countLabel", "count_label", reader)

                2 -> photos = listOfBusinessPhotoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("photos", "photos", reader)

                // A JSON null and an absent key both leave the action null, which matches the data
                // class default.
                3 -> tappedAction = nullableBizActionAdapter.fromJson(reader)

                4 -> viewedAction = nullableBizActionAdapter.fromJson(reader)

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several required keys are absent the error
        // names count first.
        return PhotosCard(
                count = count ?: throw Util.missingProperty("count", "count", reader),
                countLabel = countLabel ?: throw Util.missingProperty("countLabel", "count_label", reader),
                photos = photos ?: throw Util.missingProperty("photos", "photos", reader),
                tappedAction = tappedAction,
                viewedAction = viewedAction
        )
    }

    override fun toJson(writer: JsonWriter, value: PhotosCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)

        writer.name("count_label")
        stringAdapter.toJson(writer, value.countLabel)

        writer.name("photos")
        listOfBusinessPhotoAdapter.toJson(writer, value.photos)

        // Both actions are written even when they are null; Moshi's writer keeps or drops such
        // null entries according to its serializeNulls setting.
        writer.name("tapped_action")
        nullableBizActionAdapter.toJson(writer, value.tappedAction)

        writer.name("viewed_action")
        nullableBizActionAdapter.toJson(writer, value.viewedAction)

        writer.endObject()
    }

    /**
     * 32 is 21 + 10 + 1, the exact length of GeneratedJsonAdapter(PhotosCard).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
                .append("PhotosCard")
                .append(')')
    }
}
