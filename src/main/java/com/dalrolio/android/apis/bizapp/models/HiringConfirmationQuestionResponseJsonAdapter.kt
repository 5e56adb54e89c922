/*
 * Reads and writes HiringConfirmationQuestionResponse as a JSON object with one optional
 * "question" key, and hands that value to a Moshi adapter that carries this class's qualifier
 * annotations. fromJson uses a bit mask to record whether the key appeared. If it did, the primary
 * constructor is called; if not, a defaults-filling constructor is found by reflection and cached
 * in constructorRef. toJson always writes the key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HiringConfirmationQuestionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HiringConfirmationQuestionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("question")

    @field:XNullable
    private val nullableHiringConfirmationQuestionResponseContentQuestionAtXNullableAdapter:
            JsonAdapter<HiringConfirmationQuestionResponseContentQuestion?> = moshi.adapter(
            HiringConfirmationQuestionResponseContentQuestion::class.java,
            Types.getFieldJsonQualifierAnnotations(HiringConfirmationQuestionResponseJsonAdapter::class.java,
                "nullableHiringConfirmationQuestionResponseContentQuestionAtXNullableAdapter"),
            "question")

    @Volatile
    private var constructorRef: Constructor<HiringConfirmationQuestionResponse>? = null

    override fun fromJson(reader: JsonReader): HiringConfirmationQuestionResponse {
        var _question: HiringConfirmationQuestionResponseContentQuestion? = null
        // Each cleared bit marks a parameter that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _question = nullableHiringConfirmationQuestionResponseContentQuestionAtXNullableAdapter.fromJson(reader)
                    // Bit 0 is cleared even for an explicit JSON null, so {"question": null}
                    // leaves mask0 at 0xfffffffe and builds the object with question = null
                    // instead of the declared default.
                    mask0 = mask0 and 0xfffffffe.toInt()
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

        // mask0 can only be -1 (key absent) or 0xfffffffe (key seen), so this picks the direct
        // constructor exactly when the key was present.
        if (mask0 == 0xfffffffe.toInt()) {
            return HiringConfirmationQuestionResponse(
                question = _question)
        } else {
            // Missing parameters fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<HiringConfirmationQuestionResponse> =
                this.constructorRef ?: HiringConfirmationQuestionResponse::class.java.getDeclaredConstructor(
                    HiringConfirmationQuestionResponseContentQuestion::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // With mask0 = -1, bit 0 is set, which tells the constructor to substitute the
            // declared default for question; the trailing null fills the marker parameter.
            return localConstructor.newInstance(_question, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: HiringConfirmationQuestionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written whether or not question is null; how a null value is emitted is left
        // to the qualified adapter.
        writer.name("question")
        nullableHiringConfirmationQuestionResponseContentQuestionAtXNullableAdapter.toJson(writer, value.question)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HiringConfirmationQuestionResponse)"
}
