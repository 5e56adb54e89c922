/*
 * Converts PPMActionStep to and from JSON by hand-written field handling. fromJson walks the
 * object once and matches each key against a fixed option table. It stores values in locals and
 * records in a bitmask which of the three optional keys appeared. It then builds the object
 * through the normal constructor, or, when any optional key was absent, through a cached
 * reflective constructor that lets Kotlin apply the defaults. toJson writes the nine keys back in
 * a fixed order. Required fields reject both a JSON null and an absent key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi finds this class by name for PPMActionStep because the model is marked generateAdapter =
 * true. Each sub-adapter is resolved once here from the given Moshi.
 */
class PPMActionStepJsonAdapter(moshi: Moshi) : JsonAdapter<PPMActionStep>() {
    /**
     * The position of each name in this table is the value selectName returns and the case number
     * in fromJson. Reordering it means renumbering those cases and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "is_skippable" /* 0 */,
            "step_id" /* 1 */,
            "step_type" /* 2 */,
            "title_text" /* 3 */,
            "action_context" /* 4 */,
            "action_text" /* 5 */,
            "body_text" /* 6 */,
            "link_text" /* 7 */,
            "uri" /* 8 */
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isSkippable")

    /**
     * Shared by stepId, titleText and actionText. The name passed last only labels Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "stepId")

    private val stepTypeEnumAdapter: JsonAdapter<PPMActionStep.StepTypeEnum> = moshi.adapter<PPMActionStep.StepTypeEnum>(PPMActionStep.StepTypeEnum::class.java,
            emptySet(), "stepType")

    private val pPMActionContextAdapter: JsonAdapter<PPMActionContext> = moshi.adapter<PPMActionContext>(PPMActionContext::class.java,
            emptySet(), "actionContext")

    /**
     * Used for the three optional fields, where a JSON null is kept as null rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "bodyText")

    @Volatile
    private var constructorRef: Constructor<PPMActionStep>? = null

    override fun toString(): String {
        // 35 is the exact length of the result: 21 for the prefix, 13 for the class name and 1 for
        // the closing parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("PPMActionStep").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PPMActionStep {
        var isSkippable: Boolean? = null
        var stepId: String? = null
        var stepType: PPMActionStep.StepTypeEnum? = null
        var titleText: String? = null
        var actionContext: PPMActionContext? = null
        var actionText: String? = null
        var bodyText: String? = null
        var linkText: String? = null
        var uri: String? = null

        // Starts with every bit set. Bits 6, 7 and 8 match the option indexes of body_text,
        // link_text and uri and are cleared when that key is read, so a bit still set later means
        // "use the default".
        var mask0 = -1
        reader.beginObject()

        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    isSkippable = this.booleanAdapter.fromJson(reader)
                    // A required key that is present but null fails at once with unexpectedNull,
                    // which is a different error from the missingProperty raised for an absent
                    // key.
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
                    actionContext = this.pPMActionContextAdapter.fromJson(reader)
                    if (actionContext == null) {
                        throw Util.unexpectedNull("actionContext", "action_context", reader)
                    }
                }
                5 -> {
                    actionText = this.stringAdapter.fromJson(reader)
                    if (actionText == null) {
                        throw Util.unexpectedNull("actionText", "action_text", reader)
                    }
                }
                6 -> {
                    bodyText = this.nullableStringAdapter.fromJson(reader)
                    // Clears bit 6 (0x40) even when the value is a JSON null, so an explicit null
                    // is passed through instead of being defaulted.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    linkText = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    uri = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // An unknown key has both its name and its value consumed so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffe3f is -1 with bits 6, 7 and 8 cleared, meaning all three optional keys were
        // seen. In that case the plain constructor can take every argument directly.
        if (mask0 == 0xfffffe3f.toInt()) {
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
            if (actionContext == null) {
                throw Util.missingProperty("actionContext", "action_context", reader)
            }
            if (actionText == null) {
                throw Util.missingProperty("actionText", "action_text", reader)
            }

            return PPMActionStep(
                    isSkippable,
                    stepId,
                    stepType,
                    titleText,
                    actionContext,
                    actionText,
                    bodyText,
                    linkText,
                    uri
                    )
        } else {
            // Example: if only body_text is present, mask0 is 0xffffffbf, so bits 7 and 8 tell
            // this constructor to use the defaults for linkText and uri. The trailing Integer and
            // marker parameters identify the defaults constructor.
            val constructorRef: Constructor<PPMActionStep> = this.constructorRef ?: PPMActionStep::class.java.getDeclaredConstructor(
                java.lang.Boolean.TYPE,
                String::class.java,
                PPMActionStep.StepTypeEnum::class.java,
                String::class.java,
                PPMActionContext::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Required fields have no defaults and are not covered by the mask, so they are
            // checked in this branch as well.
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
            if (actionContext == null) {
                throw Util.missingProperty("actionContext", "action_context", reader)
            }
            if (actionText == null) {
                throw Util.missingProperty("actionText", "action_text", reader)
            }
            // mask0 is passed as the defaults bitmask, and null fills the marker slot.
            return constructorRef.newInstance(
                    isSkippable,
                    stepId,
                    stepType,
                    titleText,
                    actionContext,
                    actionText,
                    bodyText,
                    linkText,
                    uri,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every key in declaration order. An optional null goes through nullValue, which the
     * writer drops together with its name unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value_: PPMActionStep?) {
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
        writer.name("action_context")
        this.pPMActionContextAdapter.toJson(writer, value_.actionContext)
        writer.name("action_text")
        this.stringAdapter.toJson(writer, value_.actionText)
        writer.name("body_text")
        this.nullableStringAdapter.toJson(writer, value_.bodyText)
        writer.name("link_text")
        this.nullableStringAdapter.toJson(writer, value_.linkText)
        writer.name("uri")
        this.nullableStringAdapter.toJson(writer, value_.uri)
        writer.endObject()
    }
}
