/*
 * Reads and writes GenericSendBizActionV1 as a JSON object with the required strings action and
 * namespace and an optional joinable_bunsen_events list. While reading, fromJson records in a bit
 * mask whether the list key appeared. If it did, the plain constructor receives every value. If it
 * did not, the class's default-argument constructor is found by reflection, cached, and told
 * through the mask to use the declared default for the list. toJson always writes all three keys.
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

class GenericSendBizActionV1JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenericSendBizActionV1>() {
    private val options: JsonReader.Options =
        JsonReader.Options
            .of(
                "action",
                "namespace",
                "joinable_bunsen_events",
            )

    /**
     * One non-nullable String adapter serves both action and namespace, so a JSON null for either
     * one is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "action",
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
    private var constructorRef: Constructor<GenericSendBizActionV1>? = null

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("GenericSendBizActionV1")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GenericSendBizActionV1 {
        var action: String? = null
        var namespace: String? = null
        var joinableBunsenEvents: List<BunsenEventDataV1>? = null
        // Each set bit in mask0 marks a constructor parameter that should take its default value.
        // Starting at -1 sets every bit.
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
                    joinableBunsenEvents = nullableListOfBunsenEventDataV1Adapter.fromJson(reader)
                    // Clears bit 2 (0x4), which belongs to the third parameter. The bit is cleared
                    // even when the value read is null, because the presence of the key decides
                    // whether the default is skipped.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb is -1 with only bit 2 cleared, which means the list key was seen. For
        // example, {"action":"a","namespace":"n","joinable_bunsen_events":null} takes this branch
        // and gets a null list.
        if (mask0 == 0xfffffffb.toInt()) {
            return GenericSendBizActionV1(
                action = action ?: throw missingProperty("action", "action", reader),
                namespace = namespace ?: throw missingProperty("namespace", "namespace", reader),
                joinableBunsenEvents = joinableBunsenEvents,
            )
        } else {
            // This branch runs when the list key was absent. The lookup matches the three declared
            // parameter types plus the Int mask and the DefaultConstructorMarker that Kotlin adds
            // to a constructor with default arguments.
            val localConstructor: Constructor<GenericSendBizActionV1> =
                this.constructorRef
                    ?: GenericSendBizActionV1::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { this.constructorRef = it }
            // The required values are checked before the call. A mask0 that is still -1 makes the
            // constructor apply the list's default, and null is passed for the marker argument.
            return localConstructor.newInstance(
                action ?: throw missingProperty("action", "action", reader),
                namespace ?: throw missingProperty("namespace", "namespace", reader),
                joinableBunsenEvents,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: GenericSendBizActionV1?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("namespace")
        stringAdapter.toJson(writer, value.namespace)
        writer.name("joinable_bunsen_events")
        nullableListOfBunsenEventDataV1Adapter.toJson(writer, value.joinableBunsenEvents)
        writer.endObject()
    }
}
