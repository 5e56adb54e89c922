/*
 * Converts BoolAttributeChoice to and from a JSON object with six optional keys, matching each
 * known key by its index in options and skipping all others. fromJson clears one bit of mask0 per
 * key it reads. If all six keys were present, it calls the constructor directly. Otherwise it
 * passes the mask to Kotlin's synthetic default-arguments constructor, found by reflection and
 * cached in constructorRef, so absent keys take the class's declared defaults. toJson writes the
 * six keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.dalrolio.android.text.Strings
import java.lang.reflect.Constructor

class BoolAttributeChoiceJsonAdapter(moshi: Moshi) : JsonAdapter<BoolAttributeChoice>() {
    
    /**
     * selectName returns the position of the matched name in this list, so the order here must
     * stay in step with the when branches 0 to 5 and with the mask bits they clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alias", "display_icon", "display_text", "group", "input_type", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "alias")

    private val nullableInputTypeEnumAdapter: JsonAdapter<BoolAttributeChoice.InputTypeEnum?> = moshi.adapter(BoolAttributeChoice.InputTypeEnum::class.java, emptySet(), "inputType")

    /**
     * The boxed Boolean type lets a JSON null for "value" decode to null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<BoolAttributeChoice>? = null

    /**
     * The capacity 41 equals the character count of the label passed with it.
     */
    override fun toString(): String {
        return Strings.buildWithCapacity(41, "GeneratedJsonAdapter(BoolAttributeChoice)", "StringBuilder(capacity).…builderAction).toString()")
    }

    override fun fromJson(reader: JsonReader): BoolAttributeChoice {
        reader.beginObject()
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        var alias: String? = null
        var displayIcon: String? = null
        var displayText: String? = null
        var group: String? = null
        var inputType: BoolAttributeChoice.InputTypeEnum? = null
        var value: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole, nested values included, so the reader stays
                    // in step with the object.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key given as JSON null still clears its bit, so the field becomes null
                    // rather than its default. A repeated key overwrites the earlier value.
                    alias = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    displayIcon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    displayText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    group = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    inputType = nullableInputTypeEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    value = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFC0 is -1 with the low six bits cleared, meaning every key was read. For example,
        // {"alias":"a","value":true} leaves mask0 at 0xFFFFFFDE, which takes the reflective path.
        return if (mask0 == 0xFFFFFFC0.toInt()) {
            BoolAttributeChoice(
                alias = alias,
                displayIcon = displayIcon,
                displayText = displayText,
                group = group,
                inputType = inputType,
                value = value
            )
        } else {
            // Some parameters were absent, so their defaults come from the synthetic constructor.
            val localConstructor = constructorRef ?: run {
                // The six field types come first, then the Int mask and the marker type. This is
                // the shape Kotlin gives the constructor it generates for default arguments.
                val c = BoolAttributeChoice::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    BoolAttributeChoice.InputTypeEnum::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = c
                c
            }
            // Set bits tell the synthetic constructor which parameters to default. With mask
            // 0xFFFFFFDE, displayIcon, displayText, group and inputType get defaults, while alias
            // and value keep the decoded values. The trailing null fills the marker slot.
            localConstructor.newInstance(
                alias,
                displayIcon,
                displayText,
                group,
                inputType,
                value,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BoolAttributeChoice?) {
        // Null values are written only through a nullSafe() wrapper around this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is named, even for null fields. Moshi's JsonWriter drops a null name/value
        // pair unless serializeNulls is enabled.
        writer.name("alias")
        nullableStringAdapter.toJson(writer, value.alias)
        writer.name("display_icon")
        nullableStringAdapter.toJson(writer, value.displayIcon)
        writer.name("display_text")
        nullableStringAdapter.toJson(writer, value.displayText)
        writer.name("group")
        nullableStringAdapter.toJson(writer, value.group)
        writer.name("input_type")
        nullableInputTypeEnumAdapter.toJson(writer, value.inputType)
        writer.name("value")
        nullableBooleanAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
