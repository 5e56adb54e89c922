/*
 * Converts between JSON objects and ScreenConfigurationV2 values with Moshi, which has eight keys,
 * three of them defaulted. init fetches delegate adapters once, and both fromJson and toJson route
 * every field through them. fromJson gathers values while scanning keys and tracks the optional
 * keys it read in a bitmask. That mask picks either the direct constructor or a defaults
 * constructor that is fetched by reflection and cached in constructorRef. toJson is the reverse
 * and writes all eight keys in the same order as the options list.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScreenConfigurationV2JsonAdapter(moshi: Moshi) : JsonAdapter<ScreenConfigurationV2>() {
    /**
     * Indexes 0 to 7 follow this key order, and the when in fromJson relies on it. The optional
     * keys sit at 5, 6 and 7, matching their constructor positions and therefore their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("components", "configured_actions", "data", "has_more_components", "loaded_actions", "header", "sticky_bottom_components", "viewed_actions")
    private val listOfGenericComponentAdapter: JsonAdapter<List<GenericComponent>>
    /**
     * Shared by configured_actions and loaded_actions, since both are non-null lists of
     * GenericAction.
     */
    private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>>
    private val genericDataResponseAdapter: JsonAdapter<GenericDataResponse>
    private val booleanAdapter: JsonAdapter<Boolean>
    private val nullableGenericComponentAdapter: JsonAdapter<GenericComponent?>
    private val nullableListOfGenericComponentAdapter: JsonAdapter<List<GenericComponent>?>
    /**
     * A separate adapter for viewed_actions, whose value may be null, unlike the two action lists
     * that share listOfGenericActionAdapter.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?>

    @Volatile
    private var constructorRef: Constructor<ScreenConfigurationV2>? = null

    init {
        // No qualifier annotations apply to any field, so each lookup returns Moshi's unqualified
        // adapter for the given type.
        val emptySet = emptySet<Annotation>()
        val componentListAdapter: JsonAdapter<List<GenericComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericComponent::class.java), emptySet, "components")
        listOfGenericComponentAdapter = componentListAdapter
        val actionListAdapter: JsonAdapter<List<GenericAction>> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet, "configuredActions")
        listOfGenericActionAdapter = actionListAdapter
        val dataResponseAdapter: JsonAdapter<GenericDataResponse> = moshi.adapter(GenericDataResponse::class.java, emptySet, "data")
        genericDataResponseAdapter = dataResponseAdapter

        booleanAdapter = moshi.adapter(Boolean::class.java, emptySet, "hasMoreComponents")

        nullableGenericComponentAdapter = moshi.adapter(GenericComponent::class.java, emptySet, "header")
        nullableListOfGenericComponentAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, GenericComponent::class.java), emptySet, "stickyBottomComponents")
        nullableListOfGenericActionAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet, "viewedActions")
    }

    /**
     * Reads one JSON object, ignoring unknown keys and keeping the last value of a repeated key. A
     * required key that is missing or null throws a JsonDataException from Util.
     */
    override fun fromJson(reader: JsonReader): ScreenConfigurationV2 {
        // A cleared bit tells the synthetic constructor that the parameter was read, so its default is not used
        var localMask: Int = -1
        reader.beginObject()
        var components: List<GenericComponent>? = null
        var configuredActions: List<GenericAction>? = null
        var data: GenericDataResponse? = null
        var hasMoreComponents: Boolean? = null
        var loadedActions: List<GenericAction>? = null
        var header: GenericComponent? = null
        var stickyBottomComponents: List<GenericComponent>? = null
        var viewedActions: List<GenericAction>? = null
        while (reader.hasNext()) {

            when (reader.selectName(this.options)) {
                -1 -> {

                    // An unknown name is still pending after selectName returns -1, so both the
                    // name and its value are skipped to reach the next key.
                    reader.skipName()

                    reader.skipValue()
                }
                0 -> components = listOfGenericComponentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("components", "components", reader)

                1 -> configuredActions = listOfGenericActionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("configuredActions", "configured_actions", reader)
                2 -> data = genericDataResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                3 -> hasMoreComponents = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasMoreComponents", "has_more_components", reader)
                // Reuses the configured_actions adapter; a JSON null for loaded_actions is
                // rejected immediately with the loaded_actions names.
                4 -> loadedActions = listOfGenericActionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loadedActions", "loaded_actions", reader)
                5 -> {
                    header = nullableGenericComponentAdapter.fromJson(reader)
                    // Bit 5 (0x20) is cleared whenever header is present, including as JSON null.
                    localMask = localMask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    stickyBottomComponents = nullableListOfGenericComponentAdapter.fromJson(reader)
                    // Bit 6 (0x40) marks stickyBottomComponents as supplied, so its default is
                    // skipped.
                    localMask = localMask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // Bit 7 (0x80) marks viewedActions as supplied; with bits 5, 6 and 7 all
                    // cleared, the mask becomes 0xFFFFFF1F.
                    localMask = localMask and 0xFFFFFF7F.toInt()
                }
            }
        }

        reader.endObject()

        // True only if all three optional keys were read. Example: JSON lacking viewed_actions
        // gives 0xFFFFFF9F, so the reflective branch fills viewedActions with its default.
        if (localMask == 0xFFFFFF1F.toInt()) {
            return if (components == null) {
                throw Util.missingProperty("components", "components", reader)
            } else if (configuredActions == null) {
                throw Util.missingProperty("configuredActions", "configured_actions", reader)
            } else {
                if (data == null) {
                    throw Util.missingProperty("data_", "data", reader)
                }
                if (hasMoreComponents == null) {
                    throw Util.missingProperty("hasMoreComponents", "has_more_components", reader)
                }
                // Takes the smart-cast non-null value so it can be passed to the constructor's
                // Boolean parameter.
                val booleanValue: Boolean = hasMoreComponents
                if (loadedActions == null) {
                    throw Util.missingProperty("loadedActions", "loaded_actions", reader)
                }
                // The explicitly read optional values, possibly null, are passed directly because
                // every default slot was filled.
                ScreenConfigurationV2(components, configuredActions, data, booleanValue, loadedActions, header, stickyBottomComponents, viewedActions)
            }
        }

        else {
            // Constructor that fills in the defaults of the parameters whose bits are still set
            val localConstructor: Constructor<ScreenConfigurationV2> = this.constructorRef
                    ?: ScreenConfigurationV2::class.java.getDeclaredConstructor(*arrayOf<Class<*>>(List::class.java, List::class.java, GenericDataResponse::class.java, java.lang.Boolean.TYPE, List::class.java, GenericComponent::class.java, List::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER!!)).also { this.constructorRef = it }

            // Required values are checked before the call, so the defaults constructor never
            // receives a null for a non-null parameter.
            if (components == null) {
                throw Util.missingProperty("components", "components", reader)
            }
            if (configuredActions == null) {
                throw Util.missingProperty("configuredActions", "configured_actions", reader)
            }
            if (data == null) {
                throw Util.missingProperty("data_", "data", reader)
            }
            if (hasMoreComponents == null) {
                throw Util.missingProperty("hasMoreComponents", "has_more_components", reader)
            }
            if (loadedActions == null) {
                throw Util.missingProperty("loadedActions", "loaded_actions", reader)
            }
            else {
                // Arguments follow the constructor's parameter order, then the mask, then a null
                // marker. Set bits replace the matching unread optional values with their
                // defaults.
                val result: ScreenConfigurationV2 = localConstructor.newInstance(*(arrayOf<Any?>(components, configuredActions, data, hasMoreComponents, loadedActions, header, stickyBottomComponents, viewedActions, localMask, /* DefaultConstructorMarker */ null)))

                return result
            }
        }
    }

    /**
     * Writes one object, always emitting the required keys. Whether nulls in the three optional
     * fields produce their keys depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ScreenConfigurationV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("components")
        listOfGenericComponentAdapter.toJson(writer, value.components)
        writer.name("configured_actions")
        listOfGenericActionAdapter.toJson(writer, value.configuredActions)
        writer.name("data")
        genericDataResponseAdapter.toJson(writer, value.data)
        writer.name("has_more_components")
        val boolAdapter: JsonAdapter<Boolean> = booleanAdapter
        boolAdapter.toJson(writer, value.hasMoreComponents)
        writer.name("loaded_actions")
        // Written with the same shared adapter that handles configured_actions.
        listOfGenericActionAdapter.toJson(writer, value.loadedActions)
        writer.name("header")
        nullableGenericComponentAdapter.toJson(writer, value.header)
        writer.name("sticky_bottom_components")
        nullableListOfGenericComponentAdapter.toJson(writer, value.stickyBottomComponents)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    override fun toString(): String {
        // The output "GeneratedJsonAdapter(ScreenConfigurationV2)" is 43 characters, exactly this
        // starting capacity.
        val builder: StringBuilder = StringBuilder(43)
        val prefixed: StringBuilder = builder.append("GeneratedJsonAdapter(")
        val className: String = "ScreenConfigurationV2"
        prefixed.append(className).append(')')
        val result: String = builder.toString()
        return result
    }

}
