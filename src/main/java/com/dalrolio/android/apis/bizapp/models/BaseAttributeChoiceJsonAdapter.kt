/*
 * Reads and writes BaseAttributeChoice as a JSON object with the keys alias, display_icon,
 * display_text, group and input_type. fromJson matches each key to an index in options, keeps the
 * value in a local, and clears that property's bit in a mask. After the object closes, the mask
 * decides whether the plain constructor or a cached reflective default-argument constructor builds
 * the result. toJson writes all five keys in a fixed order through the same two delegate adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BaseAttributeChoiceJsonAdapter(moshi: Moshi) : JsonAdapter<BaseAttributeChoice>() {
    /**
     * Key order sets the index selectName returns, so it must match the when branches and the bit
     * each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alias", "display_icon",
            "display_text", "group", "input_type")

    /**
     * One string adapter serves all four string properties; the name argument only labels error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "alias")

    private val nullableInputTypeEnumAdapter: JsonAdapter<BaseAttributeChoice.InputTypeEnum?> =
            moshi.adapter(BaseAttributeChoice.InputTypeEnum::class.java, emptySet(), "inputType")

    /**
     * Looked up on the first parse that takes the default-argument path, then reused; two threads
     * may both look it up, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BaseAttributeChoice>? = null

    public override fun fromJson(reader: JsonReader): BaseAttributeChoice {
        // Every bit starts set. Bit n is cleared when the nth key appears, even with a JSON null,
        // so only absent keys keep their bits.
        var result: kotlin.Int = -1
        reader.beginObject()
        var alias: String? = null
        var displayIcon: String? = null
        var displayText: String? = null
        var group: String? = null
        var inputType: BaseAttributeChoice.InputTypeEnum? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    alias = nullableStringAdapter.fromJson(reader)
                    result = result and 0xfffffffe.toInt()
                }
                1 -> {
                    displayIcon = nullableStringAdapter.fromJson(reader)
                    result = result and 0xfffffffd.toInt()
                }
                2 -> {
                    displayText = nullableStringAdapter.fromJson(reader)
                    result = result and 0xfffffffb.toInt()
                }
                3 -> {
                    group = nullableStringAdapter.fromJson(reader)
                    result = result and 0xfffffff7.toInt()
                }
                4 -> {
                    inputType = nullableInputTypeEnumAdapter.fromJson(reader)
                    result = result and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has bits 0 to 4 all cleared, so all five keys were present and no defaults
        // are needed.
        return if (result == 0xffffffe0.toInt()) {
            BaseAttributeChoice(alias = alias, displayIcon = displayIcon, displayText = displayText,
                    group = group, inputType = inputType)
        } else {
            // Otherwise the set bits tell the default-argument constructor which parameters to
            // default. With only alias and group present, result is 0xfffffff6, so displayIcon,
            // displayText and inputType take their defaults. The trailing null fills the marker
            // parameter.
            val localConstructor: Constructor<BaseAttributeChoice> = this.constructorRef ?:
                    BaseAttributeChoice::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    BaseAttributeChoice.InputTypeEnum::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(alias, displayIcon, displayText, group, inputType, result,
                    null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: BaseAttributeChoice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
        writer.endObject()
    }

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("BaseAttributeChoice").append(')') }
}
