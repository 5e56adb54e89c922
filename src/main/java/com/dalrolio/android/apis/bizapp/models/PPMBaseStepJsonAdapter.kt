/*
 * Converts PPMBaseStep to and from JSON. fromJson reads keys in any order into locals and tracks
 * in one mask bit whether body_text appeared. It then calls either the normal constructor or a
 * cached reflective defaults constructor. toJson writes all five keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PPMBaseStepJsonAdapter(moshi: Moshi) : JsonAdapter<PPMBaseStep>() {
    /**
     * selectName returns these indexes, which are the case numbers in fromJson. body_text, at
     * index 4, owns mask bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_skippable" /* 0 */,
        "step_id" /* 1 */,
        "step_type" /* 2 */,
        "title_text" /* 3 */,
        "body_text" /* 4 */
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isSkippable")

    /**
     * Shared by stepId and titleText. The trailing name only labels Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "stepId")

    private val stepTypeEnumAdapter: JsonAdapter<PPMBaseStep.StepTypeEnum>
            = moshi.adapter<PPMBaseStep.StepTypeEnum>(PPMBaseStep.StepTypeEnum::class.java,
                emptySet(), "stepType")

    /**
     * Lets body_text hold a JSON null without failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
            = moshi.adapter<String?>(String::class.java, emptySet(), "bodyText")

    @Volatile
    private var constructorRef: Constructor<PPMBaseStep>? = null

    override fun toString(): String {
        // 33 is the exact result length: 21 for the prefix, 11 for the class name and 1 for the
        // parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("PPMBaseStep").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PPMBaseStep {
        var isSkippable: Boolean? = null
        var stepId: String? = null
        var stepType: PPMBaseStep.StepTypeEnum? = null
        var titleText: String? = null
        var bodyText: String? = null

        // Starts with all bits set. Reading body_text clears bit 4 (0x10), and any bit still set
        // marks a parameter the defaults constructor should fill.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    isSkippable = this.booleanAdapter.fromJson(reader)
                    // A required value that is present but null fails here; an absent key is
                    // caught after the loop.
                    if (isSkippable == null) {
                        throw Util.unexpectedNull("isSkippable", "is_skippable", reader)
                    }
                }
                1 -> {
                    stepId = this.stringAdapter.fromJson(reader)
                    if (stepId == null) {
                        throw Util.unexpectedNull("stepId", "step_id", reader)
                    }
                }
                2 -> {
                    stepType = this.stepTypeEnumAdapter.fromJson(reader)
                    if (stepType == null) {
                        throw Util.unexpectedNull("stepType", "step_type", reader)
                    }
                }
                3 -> {
                    titleText = this.stringAdapter.fromJson(reader)
                    if (titleText == null) {
                        throw Util.unexpectedNull("titleText", "title_text", reader)
                    }
                }

                4 -> {
                    bodyText = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null is kept.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Skipping both name and value ignores unknown keys while keeping the reader
                    // in position.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: with body_text present, mask0 is 0xffffffef and this branch passes all five
        // values directly. Without it, mask0 stays -1 and the else branch lets the constructor
        // default bodyText.
        if (mask0 == 0xffffffef.toInt()) {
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

            return PPMBaseStep(
                isSkippable,
                stepId,
                stepType,
                titleText,
                bodyText
            )
        } else {
            // Looked up on first need and cached. The extra Integer takes the defaults mask, and
            // the marker type tells this constructor apart from the public one.
            val constructorRef: Constructor<PPMBaseStep> = this.constructorRef ?: PPMBaseStep::class.java.getDeclaredConstructor(
                java.lang.Boolean.TYPE,
                String::class.java,
                PPMBaseStep.StepTypeEnum::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Required fields are not covered by the mask, so they are checked in both branches.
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
            // The final null fills the marker parameter.
            return constructorRef.newInstance(
                isSkippable,
                stepId,
                stepType,
                titleText,
                bodyText,
                mask0,
                null
            )
        }
    }

    /**
     * Accepts non-null values only. A null bodyText is written with nullValue, which is dropped
     * along with its name unless the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: PPMBaseStep?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_skippable")
        this.booleanAdapter.toJson(writer, value_.isSkippable)
        writer.name("step_id")
        this.stringAdapter.toJson(writer, value_.stepId)
        writer.name("step_type")
        this.stepTypeEnumAdapter.toJson(writer, value_.stepType)
        writer.name("title_text")
        this.stringAdapter.toJson(writer, value_.titleText)
        writer.name("body_text")
        this.nullableStringAdapter.toJson(writer, value_.bodyText)
        writer.endObject()
    }
}
