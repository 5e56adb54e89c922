/*
 * Reads and writes CbicUpdate as a JSON object with five keys. The three attribute-choice maps are
 * required and non-null, while groupings and textfields are nullable and have constructor
 * defaults. fromJson collects values into locals and uses a bit mask to track which defaulted keys
 * appeared. When both appeared it calls the ordinary constructor; otherwise it calls the
 * reflective defaults constructor. toJson writes all five keys in a fixed order through the same
 * per-field adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CbicUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<CbicUpdate>() {
    public override fun toString(): String {
        // 32 = 21 prefix characters + 10 for CbicUpdate + 1 for the closing parenthesis.
        return StringBuilder(32).apply {
                    append("GeneratedJsonAdapter(")
                    append("CbicUpdate")
                    append(')')
                }.toString()
    }

    /**
     * Holds the defaults constructor after the first reflective lookup. Volatile makes a stored
     * reference visible to other threads, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CbicUpdate>? = null

    /**
     * Position in this list is the index selectName returns, and the when branches in fromJson
     * depend on it, so reordering the list needs matching changes there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes_bool_choice",
            "attributes_multi_choice", "attributes_single_choice",
            "attribute_groupings", "textfields")

    private val mapOfStringBoolAttributeChoiceAdapter:
            JsonAdapter<Map<String, BoolAttributeChoice>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, BoolAttributeChoice::class.java), emptySet(),
            "attributesBoolChoice")

    private val mapOfStringMultiAttributeChoiceAdapter:
            JsonAdapter<Map<String, MultiAttributeChoice>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, MultiAttributeChoice::class.java), emptySet(),
            "attributesMultiChoice")

    private val mapOfStringSingleAttributeChoiceAdapter:
            JsonAdapter<Map<String, SingleAttributeChoice>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, SingleAttributeChoice::class.java), emptySet(),
            "attributesSingleChoice")

    /**
     * This adapter is declared nullable, so a JSON null for attribute_groupings is stored rather
     * than rejected; the textfields adapter below works the same way.
     */
    private val nullableListOfAttributeGroupAdapter: JsonAdapter<List<AttributeGroup>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AttributeGroup::class.java), emptySet(),
            "attributeGroupings")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "textfields")

    public override fun fromJson(reader: JsonReader): CbicUpdate {
        var attributesBoolChoice: Map<String, BoolAttributeChoice>? = null
        var attributesMultiChoice: Map<String, MultiAttributeChoice>? = null
        var attributesSingleChoice: Map<String, SingleAttributeChoice>? = null
        var attributeGroupings: List<AttributeGroup>? = null
        var textfields: Map<String, String>? = null
        // All 32 bits start set, and a set bit tells the defaults constructor to use that
        // parameter's default. Only bits 3 and 4 are ever cleared, when attribute_groupings or
        // textfields is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                     // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    attributesBoolChoice =
                            mapOfStringBoolAttributeChoiceAdapter.fromJson(reader)
                    if (attributesBoolChoice == null) {
                        throw Util.unexpectedNull("attributesBoolChoice", "attributes_bool_choice", reader)
                    }
                }
                1 -> {
                    attributesMultiChoice =
                            mapOfStringMultiAttributeChoiceAdapter.fromJson(reader)
                    if (attributesMultiChoice == null) {
                        throw Util.unexpectedNull("attributesMultiChoice", "attributes_multi_choice", reader)
                    }
                }
                2 -> {
                    attributesSingleChoice =
                            mapOfStringSingleAttributeChoiceAdapter.fromJson(reader)
                    if (attributesSingleChoice == null) {
                        throw Util.unexpectedNull("attributesSingleChoice", "attributes_single_choice", reader)
                    }
                }
                3 -> {
                    // Reading the key clears its bit even if the value is JSON null. An explicit
                    // null therefore goes through the direct constructor, while an absent key goes
                    // through the defaults one, and both end up null.
                    attributeGroupings = nullableListOfAttributeGroupAdapter.fromJson(reader)
                    // Clears the bit of the defaulted parameter at index 3.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    textfields = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Clears the bit of the defaulted parameter at index 4.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bit 3 (0x8) and bit 4 (0x10) cleared. For example, if only
        // textfields is present the mask is 0xffffffef with bit 3 still set, so the else branch
        // runs and attributeGroupings takes its default.
        if (mask0 == 0xffffffe7.toInt()) {
            // Every defaulted parameter was read, so the constructor is called directly.
            return CbicUpdate(
                    attributesBoolChoice = attributesBoolChoice ?: throw Util.missingProperty(
                            "attributesBoolChoice", "attributes_bool_choice", reader),
                    attributesMultiChoice = attributesMultiChoice ?: throw Util.missingProperty(
                            "attributesMultiChoice", "attributes_multi_choice", reader),
                    attributesSingleChoice = attributesSingleChoice ?: throw
                            Util.missingProperty("attributesSingleChoice", "attributes_single_choice", reader),
                    attributeGroupings = attributeGroupings,
                    textfields = textfields
            )
        } else {
            // Missing defaulted parameters go through the synthetic defaults constructor.
            val localConstructor: Constructor<CbicUpdate> = this.constructorRef
                    ?: CbicUpdate::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
                            Map::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the signature looked up above: the five field values, then the
            // mask saying which defaults to apply, then null for the marker parameter. A missing
            // required map still throws missingProperty before the instance is created.
            return localConstructor.newInstance(
                    attributesBoolChoice ?: throw Util.missingProperty("attributesBoolChoice",
                            "attributes_bool_choice", reader),
                    attributesMultiChoice ?: throw Util.missingProperty("attributesMultiChoice",
                            "attributes_multi_choice", reader),
                    attributesSingleChoice ?: throw Util.missingProperty("attributesSingleChoice",
                            "attributes_single_choice", reader),
                    attributeGroupings,
                    textfields,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: CbicUpdate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order fromJson saw them in. The two
        // nullable fields are passed to their adapters even when they are null.
        writer.beginObject()
        writer.name("attributes_bool_choice")
        mapOfStringBoolAttributeChoiceAdapter.toJson(writer, value_.attributesBoolChoice)
        writer.name("attributes_multi_choice")
        mapOfStringMultiAttributeChoiceAdapter.toJson(writer, value_.attributesMultiChoice)
        writer.name("attributes_single_choice")
        mapOfStringSingleAttributeChoiceAdapter.toJson(writer, value_.attributesSingleChoice)
        writer.name("attribute_groupings")
        nullableListOfAttributeGroupAdapter.toJson(writer, value_.attributeGroupings)
        writer.name("textfields")
        nullableMapOfStringStringAdapter.toJson(writer, value_.textfields)
        writer.endObject()
    }
}
