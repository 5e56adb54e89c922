/*
 * Converts ChaosButtonDataV1 to and from JSON with Moshi, passing each property to an adapter that
 * init fetches once from the Moshi instance. Reading walks the object key by key and keeps the
 * latest value seen for each known key. Only after endObject does it check that text and type were
 * supplied, and then it builds the value. Writing emits all seven names in a fixed order and hands
 * null fields to the nullable adapters.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.button

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosIconV1
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class ChaosButtonDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<ChaosButtonDataV1>() {
    /**
     * The order of these keys fixes the indices that selectName returns, so the when branches in
     * fromJson must stay aligned with it: 0 is text and 6 is onClick.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "type", "icon", "iconPosition", "isDisabled", "size", "onClick")
    private val stringAdapter: JsonAdapter<String>
    private val nullableChaosIconV1Adapter: JsonAdapter<ChaosIconV1?>
    /**
     * Shared by iconPosition and size, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    private val nullableListOfChaosActionV1Adapter: JsonAdapter<List<ChaosActionV1>?>

    init {
        val type = String::class.java
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter(type, emptySet, "text")
        nullableChaosIconV1Adapter = moshi.adapter(ChaosIconV1::class.java, emptySet, "icon")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "iconPosition")
        // javaObjectType asks for the boxed Boolean, so a JSON null can come back as null instead
        // of failing as a primitive would.
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet, "isDisabled")
        val type2 = Types.newParameterizedType(List::class.java, ChaosActionV1::class.java)
        nullableListOfChaosActionV1Adapter = moshi.adapter(type2, emptySet, "onClick")
    }

    override fun fromJson(reader: JsonReader): ChaosButtonDataV1 {
        var text: String? = null
        var type: String? = null
        var icon: ChaosIconV1? = null
        var iconPosition: String? = null
        var isDisabled: Boolean? = null
        var size: String? = null
        var onClick: List<ChaosActionV1>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required string is rejected here at once, while a
                // key that never appears is caught later by missingProperty; a repeated key simply
                // overwrites the earlier value.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "text",
                    "text",
                    reader
                )
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                2 -> icon = nullableChaosIconV1Adapter.fromJson(reader)
                3 -> iconPosition = nullableStringAdapter.fromJson(reader)
                4 -> isDisabled = nullableBooleanAdapter.fromJson(reader)
                5 -> size = nullableStringAdapter.fromJson(reader)
                6 -> onClick = nullableListOfChaosActionV1Adapter.fromJson(reader)
            }
        }
        reader.endObject()
        // These checks run after the whole object has been consumed, so when both are missing,
        // text is reported before type.
        if (text != null) {
            if (type != null) {
                return ChaosButtonDataV1(text, type, icon, iconPosition, isDisabled, size, onClick)
            }
            throw Util.missingProperty("type", "type", reader)
        }
        throw Util.missingProperty("text", "text", reader)
    }

    override fun toJson(writer: JsonWriter, value: ChaosButtonDataV1?) {
        // Rejects a null value outright; callers that need to write nulls must wrap this adapter
        // with nullSafe.
        val value = Objects.requireNonNull<ChaosButtonDataV1>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("icon")
        nullableChaosIconV1Adapter.toJson(writer, value.icon)
        writer.name("iconPosition")
        nullableStringAdapter.toJson(writer, value.iconPosition)
        writer.name("isDisabled")
        nullableBooleanAdapter.toJson(writer, value.isDisabled)
        writer.name("size")
        nullableStringAdapter.toJson(writer, value.size)
        writer.name("onClick")
        nullableListOfChaosActionV1Adapter.toJson(writer, value.onClick)
        writer.endObject()
    }

    /**
     * This label names the adapter itself, not any value it handles.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ChaosButtonDataV1)"
    }
}
