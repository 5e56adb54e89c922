/*
 * Converts between JSON objects and ScreenConfigurationV1 values with Moshi. init fetches one
 * delegate adapter per field from the supplied Moshi. fromJson walks the object's keys, hands each
 * known key to its delegate, skips unknown ones, and then builds the result from the values it
 * collected. A bitmask records which of the two defaulted parameters, header and
 * sticky_bottom_components, were read. That mask decides between the plain constructor and a
 * defaults constructor, which is looked up by reflection and cached in constructorRef. toJson
 * writes all six keys through the same delegates.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScreenConfigurationV1JsonAdapter(moshi: Moshi) : JsonAdapter<ScreenConfigurationV1>() {
    /**
     * Key order in init sets the indexes that selectName returns, so the when branches in fromJson
     * must match it: actions is 0 and sticky_bottom_components is 5.
     */
    private val options: JsonReader.Options
    private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>>
    private val listOfGenericComponentAdapter: JsonAdapter<List<GenericComponent>>
    private val genericDataResponseAdapter: JsonAdapter<GenericDataResponse>
    private val booleanAdapter: JsonAdapter<Boolean>
    private val nullableGenericComponentAdapter: JsonAdapter<GenericComponent?>
    private val nullableListOfGenericComponentAdapter: JsonAdapter<List<GenericComponent>?>

    @Volatile
    private var constructorRef: Constructor<ScreenConfigurationV1>? = null

    init {
        val options = JsonReader.Options.of("actions", "components", "data", "has_more_components", "header", "sticky_bottom_components")
        this.options = options
        val actionListType = Types.newParameterizedType(List::class.java, GenericAction::class.java)
        // No qualifier annotations are passed, so Moshi returns its plain adapter for each type.
        // The third argument is only a field name for error messages.
        val emptySet: Set<Annotation> = emptySet()
        listOfGenericActionAdapter = moshi.adapter(
                actionListType,
                emptySet,
                "actions"
        )
        listOfGenericComponentAdapter = moshi.adapter(
                Types.newParameterizedType(List::class.java, GenericComponent::class.java),
                emptySet,
                "components"
        )
        genericDataResponseAdapter = moshi.adapter(
                GenericDataResponse::class.java,
                emptySet,
                "data"
        )
        booleanAdapter = moshi.adapter(
                Boolean::class.java,
                emptySet,
                "hasMoreComponents"
        )
        // Asked for with the same class as a non-null adapter would be; fromJson simply accepts a
        // null result here instead of throwing.
        nullableGenericComponentAdapter = moshi.adapter(
                GenericComponent::class.java,
                emptySet,
                "header"
        )
        nullableListOfGenericComponentAdapter = moshi.adapter(
                Types.newParameterizedType(List::class.java, GenericComponent::class.java),
                emptySet,
                "stickyBottomComponents"
        )
    }

    /**
     * Reads exactly one JSON object. A required key that is absent or explicitly null throws a
     * JsonDataException built by Util, unknown keys are ignored, and a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): ScreenConfigurationV1 {
        // A cleared bit tells the synthetic constructor that the parameter was read, so its default is not used
        var localMask: Int = -1
        reader.beginObject()
        var actions_: List<GenericAction>? = null
        var components: List<GenericComponent>? = null
        var data_: GenericDataResponse? = null
        var hasMoreComponents_: Boolean? = null
        var header_: GenericComponent? = null
        var sticky_bottom: List<GenericComponent>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails here, at once, rather than at the
                // missing-property checks after endObject.
                0 -> actions_ = listOfGenericActionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actions", "actions", reader)
                1 -> components = listOfGenericComponentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("components", "components", reader)
                2 -> data_ = genericDataResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                3 -> hasMoreComponents_ = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasMoreComponents", "has_more_components", reader)
                4 -> {
                    header_ = nullableGenericComponentAdapter.fromJson(reader)
                    // Clears bit 4, which is header's position in the constructor parameters, even
                    // when the JSON value is null: 0xFFFFFFFF becomes 0xFFFFFFEF.
                    localMask = localMask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    sticky_bottom = nullableListOfGenericComponentAdapter.fromJson(reader)
                    // Clears bit 5 for sticky_bottom_components; once both optional keys are read,
                    // the mask is 0xFFFFFFCF.
                    localMask = localMask and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when both optional keys appeared, so no default is needed and the plain
        // constructor runs without reflection. Example: JSON with header but no
        // sticky_bottom_components leaves 0xFFFFFFEF, so the else branch runs.
        return if (localMask == 0xFFFFFFCF.toInt()) {
            // Required values are checked in parameter order, so when several are missing, only
            // the first in that order is reported.
            if (actions_ == null) {
                throw Util.missingProperty("actions", "actions", reader)
            } else if (components == null) {
                throw Util.missingProperty("components", "components", reader)
            } else if (data_ == null) {
                throw Util.missingProperty("data_", "data", reader)
            } else if (hasMoreComponents_ == null) {
                throw Util.missingProperty("hasMoreComponents", "has_more_components", reader)
            } else {
                ScreenConfigurationV1(actions_, components, data_, hasMoreComponents_, header_, sticky_bottom)
            }
        } else {
            // Constructor that fills in the defaults of the parameters whose bits are still set
            val localConstructor: Constructor<ScreenConfigurationV1> = this.constructorRef
                    ?: ScreenConfigurationV1::class.java.getDeclaredConstructor(
                            *arrayOf<Class<*>>(
                                    java.util.List::class.java,
                                    java.util.List::class.java,
                                    GenericDataResponse::class.java,
                                    java.lang.Boolean.TYPE,
                                    GenericComponent::class.java,
                                    java.util.List::class.java,
                                    Integer.TYPE,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER!!
                            )
                    ).also { this.constructorRef = it }
            if (actions_ == null) {
                throw Util.missingProperty("actions", "actions", reader)
            }
            if (components == null) {
                throw Util.missingProperty("components", "components", reader)
            }
            if (data_ == null) {
                throw Util.missingProperty("data_", "data", reader)
            }
            when {
                hasMoreComponents_ == null -> throw Util.missingProperty(
                        "hasMoreComponents",
                        "has_more_components",
                        reader
                )
                else -> {
                    // The mask fills the Int slot. Each bit still set makes the synthetic
                    // constructor use that parameter's declared default and ignore the value
                    // passed, which here is an unread null.
                    val result: ScreenConfigurationV1 = localConstructor.newInstance(
                            *arrayOf<Any?>(
                                    actions_,
                                    components,
                                    data_,
                                    hasMoreComponents_,
                                    header_,
                                    sticky_bottom,
                                    localMask,
                                    /* DefaultConstructorMarker */ null
                            )
                    )
                    return result
                }
            }
        }
    }

    /**
     * Keys are written in a fixed order. For header and sticky_bottom_components a null is written
     * as JSON null, and whether the key then appears depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: ScreenConfigurationV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfGenericActionAdapter.toJson(writer, value_.actions)
        writer.name("components")
        listOfGenericComponentAdapter.toJson(writer, value_.components)
        writer.name("data")
        genericDataResponseAdapter.toJson(writer, value_.data)
        writer.name("has_more_components")
        val boolAdapter: JsonAdapter<Boolean> = booleanAdapter
        boolAdapter.toJson(writer, value_.hasMoreComponents)
        writer.name("header")
        nullableGenericComponentAdapter.toJson(writer, value_.header)
        writer.name("sticky_bottom_components")
        nullableListOfGenericComponentAdapter.toJson(writer, value_.stickyBottomComponents)
        writer.endObject()
    }

    override fun toString(): String {
        // The result "GeneratedJsonAdapter(ScreenConfigurationV1)" is 21 + 21 + 1 = 43 characters,
        // which matches this initial capacity.
        val builder: StringBuilder = StringBuilder(43)
        val prefixed: StringBuilder = builder.append("GeneratedJsonAdapter(")
        val className: String = "ScreenConfigurationV1"
        prefixed.append(className).append(')')
        val result: String = builder.toString()

        return result
    }
}
