/*
 * Reads and writes GenericSendBizActionV2 as a JSON object with the required strings action and
 * namespace and two optional keys, attributes and joinable_bunsen_events. fromJson clears one mask
 * bit for each optional key it meets. It calls the plain constructor only when both optional keys
 * appeared. Otherwise it calls a cached, reflectively found default-argument constructor that
 * fills in the missing ones. toJson writes all four keys in a fixed order and passes nulls to the
 * nullable adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class GenericSendBizActionV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenericSendBizActionV2>() {
    /**
     * The order here gives the selectName indices 0 to 3 that fromJson switches on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of(
                "action",
                "namespace",
                "attributes",
                "joinable_bunsen_events",
            )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "action",
        )

    /**
     * This adapter is separate from stringAdapter because attributes may be null both in JSON and
     * in the model.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "attributes",
        )

    private val nullableListOfBunsenEventDataV1Adapter:
        JsonAdapter<List<BunsenEventDataV1>?> =
        moshi.adapter<List<BunsenEventDataV1>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                BunsenEventDataV1::class.java,
            ),
            emptySet(),
            "joinableBunsenEvents",
        )

    @Volatile
    private var constructorRef: Constructor<GenericSendBizActionV2>? = null

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("GenericSendBizActionV2")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GenericSendBizActionV2 {
        var action: String? = null
        var namespace: String? = null
        var attributes: String? = null
        var joinableBunsenEvents: List<BunsenEventDataV1>? = null
        // Starts with every bit set, so every parameter with a default is marked to take it until
        // its key is seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    action =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("action", "action", reader)
                1 ->
                    namespace =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("namespace", "namespace", reader)
                2 -> {
                    attributes = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 (0x4) for attributes, the third parameter. This happens on key
                    // presence even when the value is null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    joinableBunsenEvents = nullableListOfBunsenEventDataV1Adapter.fromJson(reader)
                    // Clears bit 3 (0x8) for joinableBunsenEvents, the fourth parameter.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, so this branch runs only when both optional
        // keys appeared. If only attributes is present, mask0 is 0xfffffffb and the other branch
        // runs.
        if (mask0 == 0xfffffff3.toInt()) {
            return GenericSendBizActionV2(
                action = action ?: throw missingProperty("action", "action", reader),
                namespace = namespace ?: throw missingProperty("namespace", "namespace", reader),
                attributes = attributes,
                joinableBunsenEvents = joinableBunsenEvents,
            )
        } else {
            // The signature lists the four declared parameter types, then the Int mask, then
            // DefaultConstructorMarker, matching the constructor Kotlin adds for default
            // arguments.
            val localConstructor: Constructor<GenericSendBizActionV2> =
                this.constructorRef
                    ?: GenericSendBizActionV2::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { this.constructorRef = it }
            // The bits still set in mask0 pick which optional values take their defaults. In the
            // example above only bit 3 remains, so the list is defaulted while the attributes
            // value that was read is kept.
            return localConstructor.newInstance(
                action ?: throw missingProperty("action", "action", reader),
                namespace ?: throw missingProperty("namespace", "namespace", reader),
                attributes,
                joinableBunsenEvents,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: GenericSendBizActionV2?,
    ) {
        // Null is refused before anything is written, so no partial object reaches the writer.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("namespace")
        stringAdapter.toJson(writer, value.namespace)
        writer.name("attributes")
        nullableStringAdapter.toJson(writer, value.attributes)
        writer.name("joinable_bunsen_events")
        nullableListOfBunsenEventDataV1Adapter.toJson(writer, value.joinableBunsenEvents)
        writer.endObject()
    }
}
