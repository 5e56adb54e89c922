/*
 * Reads and writes PPMSingleAttributeChoiceStep as a JSON object, with one delegate adapter per
 * field type, each fetched from the Moshi instance once at construction. fromJson walks the keys,
 * keeps the last value seen for each one, and tracks in a bit mask which optional keys appeared.
 * After endObject it checks the required fields and builds the object through the plain
 * constructor or through the defaults constructor. It looks that constructor up by reflection once
 * and caches it in constructorRef. toJson writes the eight keys back in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PPMSingleAttributeChoiceStepJsonAdapter(moshi: Moshi) : JsonAdapter<PPMSingleAttributeChoiceStep>() {
    /**
     * Key order fixes the index that selectName returns, so the when branches 0 to 7 must keep
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_skippable", "step_id", "step_type",
            "title_text", "attribute_alias", "possible_values", "body_text", "delay_text")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isSkippable")

    /**
     * The three required string fields share this adapter. The last argument only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "stepId")

    private val stepTypeEnumAdapter: JsonAdapter<PPMSingleAttributeChoiceStep.StepTypeEnum> =
            moshi.adapter(PPMSingleAttributeChoiceStep.StepTypeEnum::class.java, emptySet(), "stepType")

    private val listOfAttributeValueAdapter: JsonAdapter<List<AttributeValue>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AttributeValue::class.java), emptySet(),
                    "possibleValues")

    /**
     * This is the same String lookup as stringAdapter, but its result may be null, and fromJson
     * keeps that null for body_text and delay_text.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "bodyText")

    /**
     * It is filled on the first call that needs the defaults constructor. Concurrent first calls
     * may each look it up before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<PPMSingleAttributeChoiceStep>? = null

    /**
     * The required fields are held as nullable locals so that an absent key can be detected after
     * the loop.
     */
    override fun fromJson(reader: JsonReader): PPMSingleAttributeChoiceStep {
        var isSkippable: Boolean? = null
        var stepId: String? = null
        var stepType: PPMSingleAttributeChoiceStep.StepTypeEnum? = null
        var titleText: String? = null
        var attributeAlias: String? = null
        var possibleValues: List<AttributeValue>? = null
        var bodyText: String? = null
        var delayText: String? = null
        // Bits of optional properties found in the JSON are cleared
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required key throws here at once. An absent key is caught
                    // only after the loop, by missingProperty.
                    isSkippable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSkippable",
                            "is_skippable", reader)
                }
                1 -> {
                    stepId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepId", "step_id",
                            reader)
                }
                2 -> {
                    stepType = stepTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepType",
                            "step_type", reader)
                }
                3 -> {
                    titleText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleText",
                            "title_text", reader)
                }
                4 -> {
                    attributeAlias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributeAlias",
                            "attribute_alias", reader)
                }
                5 -> {
                    possibleValues = listOfAttributeValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("possibleValues",
                            "possible_values", reader)
                }
                6 -> {
                    bodyText = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 6 (0x40) records that body_text was present, even when its
                    // value is null.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    delayText = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 7 (0x80) records the same for delay_text.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra fields
                    // in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff3f is -1 with bits 6 and 7 cleared. That means both optional keys appeared,
        // every argument is known, and the plain constructor is enough.
        if (mask0 == 0xffffff3f.toInt()) {
            return PPMSingleAttributeChoiceStep(
                    isSkippable = isSkippable ?: throw Util.missingProperty("isSkippable", "is_skippable",
                            reader),
                    stepId = stepId ?: throw Util.missingProperty("stepId", "step_id", reader),
                    stepType = stepType ?: throw Util.missingProperty("stepType", "step_type", reader),
                    titleText = titleText ?: throw Util.missingProperty("titleText", "title_text", reader),
                    attributeAlias = attributeAlias ?: throw Util.missingProperty("attributeAlias", "attribute_alias",
                            reader),
                    possibleValues = possibleValues ?: throw Util.missingProperty("possibleValues", "possible_values",
                            reader),
                    bodyText = bodyText,
                    delayText = delayText)
        } else {
            // Missing optional properties take their defaults through the synthetic defaults constructor
            val localConstructor: Constructor<PPMSingleAttributeChoiceStep> = this.constructorRef
                    ?: PPMSingleAttributeChoiceStep::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            String::class.java, PPMSingleAttributeChoiceStep.StepTypeEnum::class.java,
                            String::class.java, String::class.java, List::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The trailing mask tells the constructor which defaulted parameters to fill in. With
            // only body_text present the mask is 0xffffffbf, bit 7 is still set, and delayText
            // takes its default. The final null fills the marker parameter.
            return localConstructor.newInstance(
                    isSkippable ?: throw Util.missingProperty("isSkippable", "is_skippable", reader),
                    stepId ?: throw Util.missingProperty("stepId", "step_id", reader),
                    stepType ?: throw Util.missingProperty("stepType", "step_type", reader),
                    titleText ?: throw Util.missingProperty("titleText", "title_text", reader),
                    attributeAlias ?: throw Util.missingProperty("attributeAlias", "attribute_alias", reader),
                    possibleValues ?: throw Util.missingProperty("possibleValues", "possible_values", reader),
                    bodyText,
                    delayText,
                    mask0,
                    null)
        }
    }

    /**
     * Writes every key, including null optionals. Whether those appear as null or are dropped
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PPMSingleAttributeChoiceStep?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_skippable")
        booleanAdapter.toJson(writer, value.isSkippable)
        writer.name("step_id")
        stringAdapter.toJson(writer, value.stepId)
        writer.name("step_type")
        stepTypeEnumAdapter.toJson(writer, value.stepType)
        writer.name("title_text")
        stringAdapter.toJson(writer, value.titleText)
        writer.name("attribute_alias")
        stringAdapter.toJson(writer, value.attributeAlias)
        writer.name("possible_values")
        listOfAttributeValueAdapter.toJson(writer, value.possibleValues)
        writer.name("body_text")
        nullableStringAdapter.toJson(writer, value.bodyText)
        writer.name("delay_text")
        nullableStringAdapter.toJson(writer, value.delayText)
        writer.endObject()
    }

    /**
     * 50 is exactly the length of GeneratedJsonAdapter(PPMSingleAttributeChoiceStep): 21 + 28 + 1
     * characters.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PPMSingleAttributeChoiceStep").append(')')
    }
}
