/*
 * Converts BottomTabsResponseV1 to and from JSON. "data" and "tabs" are required: a JSON null for
 * either fails at that key, and a missing key fails once the object is closed. Only the two action
 * lists clear bits in mask0. When both are present, the primary constructor is called. Otherwise
 * the reflected defaults constructor, cached in constructorRef, fills in whichever list was
 * absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.text.Strings
import java.lang.reflect.Constructor

class BottomTabsResponseV1JsonAdapter(moshi: Moshi) : JsonAdapter<BottomTabsResponseV1>() {

    /**
     * The order of these names fixes the indices handled in fromJson and the bits 2 and 3 used for
     * the optional lists.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "tabs", "configured_actions", "loaded_actions")

    private val genericDataResponseAdapter: JsonAdapter<GenericDataResponse> = moshi.adapter(GenericDataResponse::class.java, emptySet(), "data")

    private val listOfGenericComponentAdapter: JsonAdapter<List<GenericComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericComponent::class.java), emptySet(), "tabs")

    /**
     * One adapter serves both configured_actions and loaded_actions, because they share the
     * element type.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "configuredActions")

    @Volatile
    private var constructorRef: Constructor<BottomTabsResponseV1>? = null

    override fun toString(): String {
        return Strings.buildWithCapacity(42, "GeneratedJsonAdapter(BottomTabsResponseV1)", "StringBuilder(capacity).…builderAction).toString()")
    }

    override fun fromJson(reader: JsonReader): BottomTabsResponseV1 {
        reader.beginObject()
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        // These start as null so that a required key missing from the JSON can be detected after
        // endObject.
        var data: GenericDataResponse? = null
        var tabs: List<GenericComponent>? = null
        var configuredActions: List<GenericAction>? = null
        var loadedActions: List<GenericAction>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = genericDataResponseAdapter.fromJson(reader)
                    // An explicit JSON null fails here with unexpectedNull, which is a different
                    // error from an absent key.
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                1 -> {
                    tabs = listOfGenericComponentAdapter.fromJson(reader)
                    if (tabs == null) {
                        throw Util.unexpectedNull("tabs", "tabs", reader)
                    }
                }
                2 -> {
                    configuredActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // Bits 0 and 1 are never cleared, because data and tabs have no defaults. Only
                    // bit 2 (here) and bit 3 (loaded_actions) can change.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    loadedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF3 is -1 with bits 2 and 3 cleared, meaning both optional lists were present.
        return if (mask0 == 0xFFFFFFF3.toInt()) {
            // A non-null data or tabs here means the key was read. Null means the key never
            // appeared.
            if (data == null) {
                throw Util.missingProperty("data_", "data", reader)
            }

            if (tabs == null) {
                throw Util.missingProperty("tabs", "tabs", reader)
            }

            BottomTabsResponseV1(
                data = data,
                tabs = tabs,
                configuredActions = configuredActions,
                loadedActions = loadedActions
            )
        } else {
            // Some parameters were absent, so their defaults come from the synthetic constructor.
            val localConstructor = constructorRef ?: run {
                // List::class.java is the erased parameter type, so one class literal covers all
                // three list parameters.
                val c = BottomTabsResponseV1::class.java.getDeclaredConstructor(
                    GenericDataResponse::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = c
                c
            }

            // The required checks run on this path too, so a missing data or tabs fails before the
            // constructor is invoked.
            if (data == null) {
                throw Util.missingProperty("data_", "data", reader)
            }

            if (tabs == null) {
                throw Util.missingProperty("tabs", "tabs", reader)
            }

            // If only data and tabs were sent, mask0 stays -1. Bits 2 and 3 are then set, so both
            // lists take their default of null. The constructor ignores the set bits 0 and 1,
            // since those parameters have no defaults.
            localConstructor.newInstance(
                data,
                tabs,
                configuredActions,
                loadedActions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BottomTabsResponseV1?) {
        // This adapter rejects null itself. Wrapping it with nullSafe() writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        genericDataResponseAdapter.toJson(writer, value.data)
        writer.name("tabs")
        listOfGenericComponentAdapter.toJson(writer, value.tabs)
        writer.name("configured_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.configuredActions)
        writer.name("loaded_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.loadedActions)
        writer.endObject()
    }
}
