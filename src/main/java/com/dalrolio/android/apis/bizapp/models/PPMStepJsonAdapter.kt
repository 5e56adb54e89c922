/*
 * Reads and writes PPMStep as a JSON object with up to five optional keys, each decoded by the
 * adapter for its step class. fromJson records in a bit mask which keys appeared. Once the object
 * ends, it builds PPMStep directly if all five appeared, or otherwise through a reflected defaults
 * constructor cached in constructorRef. toJson writes all five keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PPMStepJsonAdapter(moshi: Moshi) : JsonAdapter<PPMStep>() {
    /**
     * This order sets the selectName index, which matches branches 0 to 4 and bits 0 to 4 of the
     * mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action_step", "boolean_attribute_step",
            "link_step", "multiple_attribute_choice_step", "single_attribute_choice_step")

    private val nullablePPMActionStepAdapter: JsonAdapter<PPMActionStep?> =
            moshi.adapter(PPMActionStep::class.java, emptySet(), "actionStep")

    private val nullablePPMBooleanAttributeStepAdapter: JsonAdapter<PPMBooleanAttributeStep?> =
            moshi.adapter(PPMBooleanAttributeStep::class.java, emptySet(), "booleanAttributeStep")

    private val nullablePPMLinkStepAdapter: JsonAdapter<PPMLinkStep?> =
            moshi.adapter(PPMLinkStep::class.java, emptySet(), "linkStep")

    /**
     * One adapter serves both the multiple and the single choice key, because both slots hold the
     * same merged class. The field name argument only labels lookup errors.
     */
    private val nullablePPMSingleAttributeChoiceStepAdapter: JsonAdapter<PPMSingleAttributeChoiceStep?> =
            moshi.adapter(PPMSingleAttributeChoiceStep::class.java, emptySet(), "multipleAttributeChoiceStep")

    /**
     * It is set lazily on the first read that misses a key, and every later such read reuses it.
     */
    @Volatile
    private var constructorRef: Constructor<PPMStep>? = null

    override fun fromJson(reader: JsonReader): PPMStep {
        var actionStep: PPMActionStep? = null
        var booleanAttributeStep: PPMBooleanAttributeStep? = null
        var linkStep: PPMLinkStep? = null
        var multipleAttributeChoiceStep: PPMSingleAttributeChoiceStep? = null
        var singleAttributeChoiceStep: PPMSingleAttributeChoiceStep? = null
        // Bits of optional properties found in the JSON are cleared
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any slot may hold JSON null, which is kept as null rather than rejected. A repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    actionStep = nullablePPMActionStepAdapter.fromJson(reader)
                    // Each branch clears its own bit: bit 0 (0x1) for action_step, then 0x2, 0x4,
                    // 0x8 and 0x10 for the following keys.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    booleanAttributeStep = nullablePPMBooleanAttributeStepAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    linkStep = nullablePPMLinkStepAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    multipleAttributeChoiceStep = nullablePPMSingleAttributeChoiceStepAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    singleAttributeChoiceStep = nullablePPMSingleAttributeChoiceStepAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown keys, including any step type not listed here, are skipped. A step
                    // made only of such keys therefore reads as an all-null PPMStep.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, which is reached only when all five
        // keys were present.
        if (mask0 == 0xffffffe0.toInt()) {
            return PPMStep(
                    actionStep = actionStep,
                    booleanAttributeStep = booleanAttributeStep,
                    linkStep = linkStep,
                    multipleAttributeChoiceStep = multipleAttributeChoiceStep,
                    singleAttributeChoiceStep = singleAttributeChoiceStep)
        } else {
            // Missing optional properties take their defaults through the synthetic defaults constructor
            val localConstructor: Constructor<PPMStep> = this.constructorRef
                    ?: PPMStep::class.java.getDeclaredConstructor(PPMActionStep::class.java,
                            PPMBooleanAttributeStep::class.java, PPMLinkStep::class.java,
                            PPMSingleAttributeChoiceStep::class.java, PPMSingleAttributeChoiceStep::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Bits still set mark the slots that take their default. With only link_step present
            // the mask is 0xfffffffb, so the other four slots default to null. The result matches
            // passing the nulls directly, since every default here is null.
            return localConstructor.newInstance(
                    actionStep,
                    booleanAttributeStep,
                    linkStep,
                    multipleAttributeChoiceStep,
                    singleAttributeChoiceStep,
                    mask0,
                    null)
        }
    }

    /**
     * Writes all five keys on every call, including empty slots, each through its nullable
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: PPMStep?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action_step")
        nullablePPMActionStepAdapter.toJson(writer, value.actionStep)
        writer.name("boolean_attribute_step")
        nullablePPMBooleanAttributeStepAdapter.toJson(writer, value.booleanAttributeStep)
        writer.name("link_step")
        nullablePPMLinkStepAdapter.toJson(writer, value.linkStep)
        writer.name("multiple_attribute_choice_step")
        nullablePPMSingleAttributeChoiceStepAdapter.toJson(writer, value.multipleAttributeChoiceStep)
        writer.name("single_attribute_choice_step")
        nullablePPMSingleAttributeChoiceStepAdapter.toJson(writer, value.singleAttributeChoiceStep)
        writer.endObject()
    }

    /**
     * 29 is the exact length of GeneratedJsonAdapter(PPMStep): 21 + 7 + 1 characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("PPMStep").append(')')
    }
}
