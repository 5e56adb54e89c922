/*
 * Converts FeatureBizUnifiedSetupEntryPointV2 values to and from JSON. Three string properties are
 * required, and percent_complete and supported_action_types are optional. fromJson reads keys into
 * locals and clears one bit of an int mask for each optional key it finds. After the object
 * closes, the mask chooses the path. If both optional keys were present, the primary constructor
 * is called. Otherwise the object is built through Kotlin's synthetic defaults constructor, which
 * is found once by reflection and cached. toJson writes all five keys in the order the properties
 * are declared.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [FeatureBizUnifiedSetupEntryPointV2].
 */
class FeatureBizUnifiedSetupEntryPointV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeatureBizUnifiedSetupEntryPointV2>() {
    /**
     * Filled lazily on the first read that lacks an optional key. The volatile field lets other
     * threads see the stored constructor. Concurrent first calls may each look it up and store an
     * equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureBizUnifiedSetupEntryPointV2>? = null

    /**
     * The key order differs from V1, where title_text is last, so the branch indices in fromJson
     * follow this list and not V1's.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button_text", "entry_point",
            "title_text", "percent_complete", "supported_action_types")

    /**
     * One instance decodes button_text, entry_point and title_text. The label passed here names
     * only the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "buttonText")

    /**
     * The boxed Float type lets a JSON null pass through as null instead of failing.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
            Float::class.javaObjectType, emptySet(), "percentComplete")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "supportedActionTypes")

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("FeatureBizUnifiedSetupEntryPointV2").append(')')
    }

    override fun fromJson(reader: JsonReader): FeatureBizUnifiedSetupEntryPointV2 {
        var buttonText: String? = null
        var entryPoint: String? = null
        var titleText: String? = null
        var percentComplete: Float? = null
        var supportedActionTypes: List<String>? = null
        // A cleared bit marks an optional property that was present in the JSON.
        var mask = -1
        // The mask starts at -1, with all bits set. A set bit means the defaults constructor
        // should use the default for the parameter at that position.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> buttonText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "buttonText", "button_text", reader)
                1 -> entryPoint = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "entryPoint", "entry_point", reader)
                2 -> titleText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "titleText", "title_text", reader)
                3 -> {
                    percentComplete = nullableFloatAdapter.fromJson(reader)
                    // Clears bit 3, value 8, which is percentComplete's position among the
                    // constructor parameters. The bit is cleared even when the JSON value is null,
                    // so an explicit null is passed as-is.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    supportedActionTypes = nullableListOfStringAdapter.fromJson(reader)
                    // Clears bit 4, value 16, for supportedActionTypes at parameter position 4.
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared, so both optional keys were seen. Example: if
        // only percent_complete appeared, the mask is 0xfffffff7, the values differ, and the else
        // branch runs with bit 4 still set.
        if (mask == 0xffffffe7.toInt()) {
            // All optional properties were present, so the primary constructor is enough.
            return FeatureBizUnifiedSetupEntryPointV2(
                buttonText = buttonText ?: throw missingProperty("buttonText", "button_text", reader),
                entryPoint = entryPoint ?: throw missingProperty("entryPoint", "entry_point", reader),
                titleText = titleText ?: throw missingProperty("titleText", "title_text", reader),
                percentComplete = percentComplete,
                supportedActionTypes = supportedActionTypes
            )
        } else {
            // Absent optional properties take their defaults through the synthetic defaults constructor.
            val localConstructor: Constructor<FeatureBizUnifiedSetupEntryPointV2> = this.constructorRef
                    ?: FeatureBizUnifiedSetupEntryPointV2::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Float::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask tells the synthetic constructor which parameters to replace with
            // defaults. The final null fills the marker parameter.
            return localConstructor.newInstance(
                buttonText ?: throw missingProperty("buttonText", "button_text", reader),
                entryPoint ?: throw missingProperty("entryPoint", "entry_point", reader),
                titleText ?: throw missingProperty("titleText", "title_text", reader),
                percentComplete,
                supportedActionTypes,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeatureBizUnifiedSetupEntryPointV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button_text")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("entry_point")
        stringAdapter.toJson(writer, value_.entryPoint)
        writer.name("title_text")
        stringAdapter.toJson(writer, value_.titleText)
        writer.name("percent_complete")
        // Null optional values are passed to the writer. Whether the key is kept then depends on
        // the writer's serializeNulls setting.
        nullableFloatAdapter.toJson(writer, value_.percentComplete)
        writer.name("supported_action_types")
        nullableListOfStringAdapter.toJson(writer, value_.supportedActionTypes)
        writer.endObject()
    }
}
