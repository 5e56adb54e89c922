/*
 * Converts GenericLibrary to and from a JSON object with five keys. fromJson matches each key
 * against a fixed options table and reads the value with a GenericTypeSupport adapter. It also
 * records in a bit mask which optional keys it saw. After the object closes it checks that every
 * required value is present. It then builds the result with the primary constructor, or with
 * Kotlin's defaults constructor, looked up by reflection and cached, when an optional key was
 * absent; toJson writes all keys back in the same order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericLibraryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericLibrary>() {
    /**
     * The order matters: selectName returns the index of the matched key in this table, and the
     * when branches in fromJson depend on it; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actions", "components",
        "properties", "dataset_urls", "visualization_formatters")

    /**
     * Shared by actions, components and properties. It may still return null for a JSON null, so
     * fromJson enforces non-null by throwing unexpectedNull; the last argument names the property
     * in lookup errors.
     */
    private val genericTypeSupportAdapter: JsonAdapter<GenericTypeSupport> =
            moshi.adapter(GenericTypeSupport::class.java, emptySet(), "actions")

    /**
     * Serves both optional keys, where a JSON null is an accepted value.
     */
    private val nullableGenericTypeSupportAdapter: JsonAdapter<GenericTypeSupport?> =
            moshi.adapter(GenericTypeSupport::class.java, emptySet(), "datasetUrls")

    @Volatile
    private var constructorRef: Constructor<GenericLibrary>? = null

    override fun fromJson(reader: JsonReader): GenericLibrary {
        // Locals start as null so that an absent key can be detected after the loop; required
        // values are checked only once the whole object has been read.
        var actions: GenericTypeSupport? = null
        var components: GenericTypeSupport? = null
        var properties: GenericTypeSupport? = null
        var datasetUrls: GenericTypeSupport? = null
        var visualizationFormatters: GenericTypeSupport? = null
        // Each defaulted property that is read clears its bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails at once with unexpectedNull, while an
                // absent key is reported after the loop by missingProperty.
                0 -> actions = genericTypeSupportAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "actions",
                                "actions",
                                reader
                        )
                1 -> components = genericTypeSupportAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "components",
                                "components", reader)
                2 -> properties = genericTypeSupportAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "properties",
                                "properties", reader)
                3 -> {
                    datasetUrls = nullableGenericTypeSupportAdapter.fromJson(reader)
                    // Clears bit 3 (0x8), the position of datasetUrls among the constructor
                    // parameters; an explicit JSON null still counts as read.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    visualizationFormatters = nullableGenericTypeSupportAdapter.fromJson(
                            reader)
                    // Clears bit 4 (0x10), the position of visualizationFormatters.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared. Example: if only dataset_urls appeared,
        // mask0 is 0xfffffff7, which differs, so the else branch runs and visualizationFormatters
        // takes its default.
        if (mask0 == 0xffffffe7.toInt()) {
            // All defaulted properties were present, so the primary constructor is used.
            if (actions == null) {
                // The checks run in parameter order, so when several required keys are missing,
                // the first one in that order is the one reported.
                throw Util.missingProperty("actions", "actions",
                        reader)
            }
            if (components == null) {
                throw Util.missingProperty("components", "components", reader)
            }
            if (properties == null) {
                throw Util.missingProperty("properties", "properties", reader)
            }

            return GenericLibrary(actions, components, properties, datasetUrls, visualizationFormatters)
        } else {
            // Some defaulted properties were absent; the defaults constructor fills them in.
            val localConstructor: Constructor<GenericLibrary> = this.constructorRef
                    ?: GenericLibrary::class.java.getDeclaredConstructor(GenericTypeSupport::class.java,
                            GenericTypeSupport::class.java, GenericTypeSupport::class.java,
                            GenericTypeSupport::class.java, GenericTypeSupport::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            if (actions == null) {
                throw Util.missingProperty("actions", "actions",
                        reader)
            }
            if (components == null) {
                throw Util.missingProperty("components", "components", reader)
            }
            if (properties == null) {
                throw Util.missingProperty("properties", "properties", reader)
            }

            // Kotlin's synthetic constructor receives the arguments, the mask and a null marker.
            // For each defaulted parameter whose bit is still set, it discards the passed value
            // and uses the declared default, here null.
            return localConstructor.newInstance(actions, components, properties, datasetUrls,
                    visualizationFormatters, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GenericLibrary?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five names are always emitted in this fixed order. For an optional property that is
        // null, the writer's serializeNulls setting decides whether the key is kept with null or
        // dropped.
        writer.beginObject()
        with(writer) {
            name("actions")
            genericTypeSupportAdapter.toJson(this, value.actions)
            name("components")
            genericTypeSupportAdapter.toJson(this, value.components)
            name("properties")
            genericTypeSupportAdapter.toJson(this, value.properties)
            name("dataset_urls")
            nullableGenericTypeSupportAdapter.toJson(this, value.datasetUrls)
            name("visualization_formatters")
            nullableGenericTypeSupportAdapter.toJson(this, value.visualizationFormatters)
        }
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact length of the resulting text, GeneratedJsonAdapter(GenericLibrary).
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("GenericLibrary")
            append(')')
        }
    }
}
