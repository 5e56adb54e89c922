/*
 * Converts PPMLinkStep to and from a JSON object. fromJson reads keys through the options table
 * into nullable locals and clears one bit of mask0 for each optional key it sees. It then checks
 * that the six required values are present. It builds the object directly when both body_text and
 * delay_text appeared; otherwise it uses a reflective default-argument constructor cached in
 * constructorRef. toJson writes all eight fields in table order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PPMLinkStepJsonAdapter(moshi: Moshi) : JsonAdapter<PPMLinkStep>() {
        /**
         * These keys map to indices 0 to 7 in this order. body_text at 6 and delay_text at 7 match
         * the mask bits cleared in fromJson.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("is_skippable", "step_id", "step_type",
            "title_text", "link_text", "uri", "body_text", "delay_text")

        private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isSkippable")

        /**
         * One non-null String adapter is reused for step_id, title_text, link_text and uri.
         */
        private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "stepId")

        private val stepTypeEnumAdapter:
                JsonAdapter<PPMLinkStep.StepTypeEnum> =
            moshi.adapter(PPMLinkStep.StepTypeEnum::class.java, emptySet(), "stepType")

        /**
         * This adapter is shared by body_text and delay_text; a JSON null for either is kept as
         * null.
         */
        private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "bodyText")

        @Volatile
        private var constructorRef: Constructor<PPMLinkStep>? = null

        /**
         * The capacity of 33 is the exact result length: 21 characters of prefix, 11 of class name
         * and 1 closing parenthesis.
         */
        override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("PPMLinkStep").append(')') }

        override fun fromJson(reader: JsonReader): PPMLinkStep {
            reader.beginObject()
            var isSkippable: Boolean? = null
            var stepId: String? = null
            var stepType: PPMLinkStep.StepTypeEnum? = null
            var titleText: String? = null
            var linkText: String? = null
            var uri: String? = null
            var bodyText: String? = null
            var delayText: String? = null
            // All bits start set. Bits 6 and 7 stay set while body_text and delay_text are unseen,
            // which tells the constructor to use their defaults.
            var mask0 = -1
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                    // A repeated key overwrites the earlier value. A JSON null for a required
                    // field throws unexpectedNull at once.
                    0 -> {
                        isSkippable = booleanAdapter.fromJson(reader)
                        if (isSkippable == null) {
                            throw Util.unexpectedNull("isSkippable", "is_skippable", reader)
                        }
                    }
                    1 -> {
                        stepId = stringAdapter.fromJson(reader)
                        if (stepId == null) {
                            throw Util.unexpectedNull("stepId", "step_id", reader)
                        }
                    }
                    2 -> {
                        stepType = stepTypeEnumAdapter.fromJson(reader)
                        if (stepType == null) {
                            throw Util.unexpectedNull("stepType", "step_type",
                                reader)
                        }
                    }
                    3 -> {
                        titleText = stringAdapter.fromJson(reader)
                        if (titleText == null) {
                            throw Util.unexpectedNull("titleText", "title_text", reader)
                        }
                    }
                    4 -> {
                        linkText = stringAdapter.fromJson(reader)
                        if (linkText == null) {
                            throw Util.unexpectedNull("linkText", "link_text", reader)
                        }
                    }
                    // uri is accepted as any string; no format check happens here.
                    5 -> {
                        uri = stringAdapter.fromJson(reader)
                        if (uri == null) {
                            throw Util.unexpectedNull("uri", "uri", reader)
                        }
                    }
                    6 -> {
                        bodyText = nullableStringAdapter.fromJson(reader)
                        // 4294967231 is 0xFFFFFFBF (-65). ANDing it clears bit 6 (value 64) for
                        // body_text, even when the value is null.
                        mask0 = mask0 and (4294967231L.toInt())
                    }
                    7 -> {
                        delayText = nullableStringAdapter.fromJson(reader)
                        // 4294967167 is 0xFFFFFF7F (-129). ANDing it clears bit 7 (value 128) for
                        // delay_text.
                        mask0 = mask0 and (4294967167L.toInt())
                    }
                }
            }
            reader.endObject()
            // -193 (0xFFFFFF3F) means both optional keys appeared. If only body_text appeared,
            // mask0 is -65, bit 7 is still set, and the else branch gives delayText its default.
            return if (mask0 == (4294967103L.toInt())) {
                // A required key that never appeared throws missingProperty; this check runs only
                // after the whole object has been read.
                if (isSkippable == null) {
                    throw Util.missingProperty("isSkippable", "is_skippable",
                        reader)
                }
                if (stepId == null) {
                    throw Util.missingProperty("stepId", "step_id", reader)
                }
                if (stepType == null) {
                    throw Util.missingProperty("stepType", "step_type", reader)
                }
                if (titleText == null) {
                    throw Util.missingProperty("titleText", "title_text", reader)
                }
                if (linkText == null) {
                    throw Util.missingProperty("linkText", "link_text", reader)
                }
                if (uri == null) {
                    throw Util.missingProperty("uri", "uri", reader)
                }
                PPMLinkStep(
                    isSkippable = isSkippable,
                    stepId = stepId,
                    stepType = stepType,
                    titleText = titleText,
                    linkText = linkText,
                    uri = uri,
                    bodyText = bodyText,
                    delayText = delayText
                )
            } else {
                // This reflective constructor takes the eight values, then the Int mask and a
                // marker. Each set bit 6 or 7 in the mask replaces the passed null with that
                // parameter's default.
                val localConstructor: Constructor<PPMLinkStep> = this.constructorRef ?:
                PPMLinkStep::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, PPMLinkStep.StepTypeEnum::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it
                    }
                if (isSkippable == null) {
                    throw Util.missingProperty("isSkippable", "is_skippable", reader)
                }
                if (stepId == null) {
                    throw Util.missingProperty("stepId", "step_id", reader)
                }
                if (stepType == null) {
                    throw Util.missingProperty("stepType", "step_type", reader)
                }
                if (titleText == null) {
                    throw Util.missingProperty("titleText", "title_text", reader)
                }
                if (linkText == null) {
                    throw Util.missingProperty("linkText", "link_text", reader)
                }
                if (uri == null) {
                    throw Util.missingProperty("uri", "uri", reader)
                }
                // mask0 is passed unchanged, and the trailing null fills the marker slot.
                localConstructor.newInstance(isSkippable, stepId, stepType, titleText, linkText, uri,
                    bodyText, delayText, mask0, null)
            }
        }

        /**
         * A null value is refused here; to write null, the caller must wrap this adapter with
         * nullSafe().
         */
        override fun toJson(writer: JsonWriter, value_: PPMLinkStep?) {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // Both optional fields are always handed to the writer, and whether nulls appear
            // depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("is_skippable")
            booleanAdapter.toJson(writer, value_.isSkippable)
            writer.name("step_id")
            stringAdapter.toJson(writer, value_.stepId)
            writer.name("step_type")
            stepTypeEnumAdapter.toJson(writer, value_.stepType)
            writer.name("title_text")
            stringAdapter.toJson(writer, value_.titleText)
            writer.name("link_text")
            stringAdapter.toJson(writer, value_.linkText)
            writer.name("uri")
            stringAdapter.toJson(writer, value_.uri)
            writer.name("body_text")
            nullableStringAdapter.toJson(writer, value_.bodyText)
            writer.name("delay_text")
            nullableStringAdapter.toJson(writer, value_.delayText)
            writer.endObject()
        }
    }
