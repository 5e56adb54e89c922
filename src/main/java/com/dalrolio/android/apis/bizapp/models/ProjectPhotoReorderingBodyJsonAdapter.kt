package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.json.JsonWriter
import com.dalrolio.android.json.Types
import com.dalrolio.android.jsonutil.JsonUtil

/**
 * Reads and writes ProjectPhotoReorderingBody; with no defaulted property there is no mask or
 * reflective constructor.
 */
class ProjectPhotoReorderingBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectPhotoReorderingBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("photo_ids")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.e(List::class.java, String::class.java), emptySet(), "photoIds"
    )

    override fun a(reader: JsonReader): ProjectPhotoReorderingBody {
        reader.c()
        var photoIds: List<String>? = null
        while (reader.hasNext()) {
            // A JSON null for photo_ids throws at once; an empty array is accepted and gives an
            // empty list.
            when (reader.o(options)) {
                0 -> {
                    photoIds = listOfStringAdapter.a(reader)
                    if (photoIds == null) {
                        throw JsonUtil.unexpectedNull("photoIds", "photo_ids", reader)
                    }
                }

                -1 -> {
                    // Unknown key: its name and then its value are skipped.
                    reader.r()
                    reader.S()
                }
            }
        }
        reader.g()
        // Missing photo_ids is reported only after the whole object has been read.
        if (photoIds == null) {
            throw JsonUtil.missingProperty("photoIds", "photo_ids", reader)
        }
        return ProjectPhotoReorderingBody(photoIds)
    }

    override fun e(writer: JsonWriter, value: ProjectPhotoReorderingBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.j("photo_ids")
        listOfStringAdapter.e(writer, value.photoIds)
        writer.h()
    }

    override fun toString(): String = StringBuilder(48).run {
        append("GeneratedJsonAdapter(")
        append("ProjectPhotoReorderingBody")
        append(')')
        toString()
    }
}
