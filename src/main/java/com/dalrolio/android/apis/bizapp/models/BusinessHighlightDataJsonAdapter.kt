/*
 * Converts BusinessHighlightData to and from a JSON object whose group, id and input_param keys
 * are all optional and nullable. fromJson reads the keys in any order through adapters from moshi
 * and records in a bit mask which keys appeared. When all three appear it calls the plain
 * constructor; otherwise it uses a cached reflective constructor that lets the class fill in its
 * own defaults. toJson writes all three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessHighlightDataJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessHighlightData>() {
    /**
     * Cached the first time an object arrives with a key missing; volatile so other threads see
     * the cached value, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BusinessHighlightData>? = null
    /**
     * The order matters because selectName returns the index of the matched name, and the when
     * branches in fromJson are keyed on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group", "id", "input_param")
    private val nullableBusinessHighlightGroupAdapter: JsonAdapter<BusinessHighlightGroup?> =
            moshi.adapter(BusinessHighlightGroup::class.java, emptySet(), "group")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "inputParam")
    override fun fromJson(reader: JsonReader): BusinessHighlightData {
        var group: BusinessHighlightGroup? = null
        var id: String? = null
        var inputParam: Map<String, String>? = null
        // One bit is cleared for every property found in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    group = nullableBusinessHighlightGroupAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    inputParam = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0, 1 and 2 are cleared for group, id and input_param, so all three present leaves
        // 0xfffffff8. An explicit JSON null still clears its bit, so null is passed instead of the
        // class default.
        if (mask0 == 0xfffffff8.toInt()) {
            return BusinessHighlightData(group, id, inputParam)
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<BusinessHighlightData> = this.constructorRef
                    ?: BusinessHighlightData::class.java.getDeclaredConstructor(BusinessHighlightGroup::class.java,
                            String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits tell the constructor which arguments to replace with defaults. For example,
            // JSON with only group and id leaves 0xfffffffc, so bit 2 asks for the inputParam
            // default. The marker argument is passed as null.
            return localConstructor.newInstance(group, id, inputParam, mask0, null)
        }
    }

    /**
     * Null fields still go through the nullable adapters, so every key is named, but how a null
     * value is output depends on the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value_: BusinessHighlightData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        nullableBusinessHighlightGroupAdapter.toJson(writer, value_.group)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("input_param")
        nullableMapOfStringStringAdapter.toJson(writer, value_.inputParam)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BusinessHighlightData)"
}
