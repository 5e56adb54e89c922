/*
 * Converts MultiAttributeChoice to and from JSON objects with Moshi, mapping snake_case keys such
 * as display_icon and possible_values onto the model's properties. The constructor asks Moshi for
 * one delegate adapter per property type, and fromJson and toJson route every field through them.
 * fromJson records in a bit mask which optional keys appeared. If any are absent, it builds the
 * object through a reflectively found constructor cached in constructorRef, so the absent
 * parameters get their defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MultiAttributeChoiceJsonAdapter(moshi: Moshi) :
    JsonAdapter<MultiAttributeChoice>() {
    /**
     * Key order fixes the indices selectName returns, so branches 0 to 6 in fromJson must stay
     * aligned with this list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "value", "alias", "display_icon", "display_text", "group", "input_type",
            "possible_values"
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "value")

    /**
     * One adapter serves all four optional string fields: alias, display_icon, display_text and
     * group.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "alias")

    private val nullableInputTypeEnumAdapter: JsonAdapter<MultiAttributeChoice.InputTypeEnum?> =
        moshi.adapter(MultiAttributeChoice.InputTypeEnum::class.java, emptySet(),
            "inputType")

    private val nullableListOfAttributeValueAdapter:
            JsonAdapter<List<AttributeValue>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            AttributeValue::class.java), emptySet(), "possibleValues")

    @Volatile
    private var constructorRef: Constructor<MultiAttributeChoice>? = null

        override fun fromJson(reader: JsonReader): MultiAttributeChoice {
        var value__: List<String>? = null
        var alias: String? = null
        var displayIcon: String? = null
        var displayText: String? = null
        var group: String? = null
        var inputType: MultiAttributeChoice.InputTypeEnum? = null
        var possibleValues: List<AttributeValue>? = null
        // Starts with every bit set; each optional key read clears its bit, from bit 1 for alias
        // up to bit 6 for possible_values, while bit 0 for value is never cleared. A key present
        // with an explicit null still clears its bit, so null is passed rather than the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and dropped so the loop stays in step with the
                    // stream.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    value__ = listOfStringAdapter.fromJson(reader)
                    // An explicit null for value throws at once; an absent value is caught after
                    // the loop.
                    if (value__ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                1 -> {
                    alias = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    displayIcon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    displayText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    group = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    inputType = nullableInputTypeEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    possibleValues = nullableListOfAttributeValueAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff81 is -1 with bits 1 to 6 cleared, reached only when all six optional keys were
        // read, so the primary constructor can take every argument directly.
        return if (mask0 == 0xffffff81.toInt()) {
            MultiAttributeChoice(
                value = value__ ?: throw Util.missingProperty("value__", "value", reader),
                alias = alias,
                displayIcon = displayIcon,
                displayText = displayText,
                group = group,
                inputType = inputType,
                possibleValues = possibleValues
            )
        } else {
            // Example: JSON holding only value and alias leaves mask0 at 0xfffffffd, so this path
            // runs and set bits 2 to 6 tell the synthetic constructor to default displayIcon
            // through possibleValues; the trailing null fills the marker parameter.
            val localConstructor: Constructor<MultiAttributeChoice> = this.constructorRef ?:
                    MultiAttributeChoice::class.java.getDeclaredConstructor(List::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, MultiAttributeChoice.InputTypeEnum::class.java,
                        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                value__ ?: throw Util.missingProperty("value__", "value", reader),
                alias,
                displayIcon,
                displayText,
                group,
                inputType,
                possibleValues,
                mask0,

                null
            )
        }
    }

    /**
     * Writes all seven keys in a fixed order; whether null-valued keys appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MultiAttributeChoice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        listOfStringAdapter.toJson(writer, value_.value)
        writer.name("alias")
        nullableStringAdapter.toJson(writer, value_.alias)
        writer.name("display_icon")
        nullableStringAdapter.toJson(writer, value_.displayIcon)
        writer.name("display_text")
        nullableStringAdapter.toJson(writer, value_.displayText)
        writer.name("group")
        nullableStringAdapter.toJson(writer, value_.group)
        writer.name("input_type")
        nullableInputTypeEnumAdapter.toJson(writer, value_.inputType)
        writer.name("possible_values")
        nullableListOfAttributeValueAdapter.toJson(writer, value_.possibleValues)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(
        42
    ) {
        append("GeneratedJsonAdapter(").append("MultiAttributeChoice")
            .append(')')
    }
}
