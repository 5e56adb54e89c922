/*
 * Converts PPMBooleanAttributeStep to and from a JSON object, one key at a time. fromJson matches
 * keys against the options table and fills nullable locals. It also records in mask0 whether
 * body_text was present. Then it either calls the constructor directly or, when body_text is
 * absent, calls a reflective constructor that applies the default for bodyText; that constructor
 * is cached in constructorRef after its first lookup. toJson writes the fields back in the same
 * order as the options table.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PPMBooleanAttributeStepJsonAdapter(moshi: Moshi) : JsonAdapter<PPMBooleanAttributeStep>() {
        /**
         * The order here fixes the index that selectName returns, from is_skippable at 0 to
         * body_text at 5, and the when branches in fromJson depend on it.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("is_skippable", "step_id", "step_type",
            "title_text", "attribute_alias", "body_text")

        private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isSkippable")

        /**
         * One non-null String adapter is reused for step_id, title_text and attribute_alias.
         */
        private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "stepId")

        private val stepTypeEnumAdapter:
                JsonAdapter<PPMBooleanAttributeStep.StepTypeEnum> =
            moshi.adapter(PPMBooleanAttributeStep.StepTypeEnum::class.java, emptySet(), "stepType")

        /**
         * This adapter is typed nullable, so a JSON null for body_text is kept as null and not
         * rejected.
         */
        private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "bodyText")

        @Volatile
        private var constructorRef: Constructor<PPMBooleanAttributeStep>? = null

        /**
         * The capacity of 45 is the exact length of the result: 21 characters of prefix, 23 of
         * class name and 1 closing parenthesis.
         */
        override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("PPMBooleanAttributeStep").append(')') }

        override fun fromJson(reader: JsonReader): PPMBooleanAttributeStep {
            reader.beginObject()
            var isSkippable: Boolean? = null
            var stepId: String? = null
            var stepType: PPMBooleanAttributeStep.StepTypeEnum? = null
            var titleText: String? = null
            var attributeAlias: String? = null
            var bodyText: String? = null
            // mask0 starts with all 32 bits set. A set bit 5 means body_text was not seen, so the
            // constructor should use its default.
            var mask0 = -1
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                    // A repeated key overwrites the earlier value. A JSON null for a required
                    // field throws unexpectedNull at once, naming both the property and the key.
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
                        attributeAlias = stringAdapter.fromJson(reader)
                        if (attributeAlias == null) {
                            throw Util.unexpectedNull("attributeAlias", "attribute_alias", reader)
                        }
                    }
                    5 -> {
                        bodyText = nullableStringAdapter.fromJson(reader)
                        // 4294967263 is 0xFFFFFFDF, which is -33 as an Int. ANDing it clears bit 5
                        // (value 32) and marks body_text as given, even when its value is null.
                        mask0 = mask0 and (4294967263L.toInt())
                    }
                }
            }
            reader.endObject()
            // mask0 equals -33 only when body_text was seen. For example, a JSON object with
            // "body_text": null takes this branch, and bodyText stays null.
            return if (mask0 == (4294967263L.toInt())) {
                // A required key that never appeared is still null here and throws
                // missingProperty, which is a different error from unexpectedNull.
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
                if (attributeAlias == null) {
                    throw Util.missingProperty("attributeAlias", "attribute_alias", reader)
                }
                PPMBooleanAttributeStep(
                    isSkippable = isSkippable,
                    stepId = stepId,
                    stepType = stepType,
                    titleText = titleText,
                    attributeAlias = attributeAlias,
                    bodyText = bodyText
                )
            } else {
                // Without body_text, mask0 stays -1, so the constructor that takes an Int mask and
                // a marker is used. Its set bit 5 makes bodyText fall back to null. The lookup
                // runs before the required-field checks below.
                val localConstructor: Constructor<PPMBooleanAttributeStep> = this.constructorRef ?:
                PPMBooleanAttributeStep::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, PPMBooleanAttributeStep.StepTypeEnum::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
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
                if (attributeAlias == null) {
                    throw Util.missingProperty("attributeAlias", "attribute_alias", reader)
                }
                // The trailing null fills the marker parameter.
                localConstructor.newInstance(isSkippable, stepId, stepType, titleText, attributeAlias,
                    bodyText, mask0, null)
            }
        }

        /**
         * A null value is refused here; to write null, the caller must wrap this adapter with
         * nullSafe().
         */
        override fun toJson(writer: JsonWriter, value_: PPMBooleanAttributeStep?) {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // body_text is always handed to the writer. Whether a null body_text appears in the
            // output depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("is_skippable")
            booleanAdapter.toJson(writer, value_.isSkippable)
            writer.name("step_id")
            stringAdapter.toJson(writer, value_.stepId)
            writer.name("step_type")
            stepTypeEnumAdapter.toJson(writer, value_.stepType)
            writer.name("title_text")
            stringAdapter.toJson(writer, value_.titleText)
            writer.name("attribute_alias")
            stringAdapter.toJson(writer, value_.attributeAlias)
            writer.name("body_text")
            nullableStringAdapter.toJson(writer, value_.bodyText)
            writer.endObject()
        }
    }
