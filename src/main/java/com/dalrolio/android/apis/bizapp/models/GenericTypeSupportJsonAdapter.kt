/*
 * Converts GenericTypeSupport to and from a JSON object holding two string lists. available must
 * be present and non-null, while deprecated is optional. fromJson clears bit 1 of mask0 when
 * deprecated appears. If it appeared, the primary constructor is called; otherwise a cached
 * reflective default-argument constructor supplies the default for deprecated.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class GenericTypeSupportJsonAdapter(moshi: Moshi) : JsonAdapter<GenericTypeSupport>() {
    /**
     * Same list type as listOfStringAdapter, but accepts JSON null, for the optional deprecated
     * property.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
                    String::class.java), emptySet(), "deprecated")
    private val options: JsonReader.Options = JsonReader.Options.of("available", "deprecated")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
                    String::class.java), emptySet(), "available")
    @Volatile
    private var constructorRef: Constructor<GenericTypeSupport>? = null
    override fun toString(): String {
        // 40 is 21 characters of prefix, plus 18 for the class name, plus 1 for the closing
        // parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("GenericTypeSupport")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GenericTypeSupport {
        var available: List<String>? = null
        reader.beginObject()
        var mask0: Int = -1
        var deprecated: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for available throws unexpectedNull; an absent key reaches
                    // missingProperty after the loop. An empty array is accepted.
                    available = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "available", "available", reader)
                }
                1 -> {
                    deprecated = nullableListOfStringAdapter.fromJson(reader)
                    // 0xFFFFFFFD clears bit 1. A JSON null here still clears it, so deprecated
                    // ends up null rather than defaulted.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // Every optional property was read: use the primary constructor, otherwise the
        // synthetic one that fills in defaults for the bits still set in mask0.
        if (mask0 == 0xFFFFFFFD.toInt()) {
            // Here mask0 equals 0xFFFFFFFD, meaning deprecated was present in the input.
            return GenericTypeSupport(available = available ?: throw Util.missingProperty("available",
                "available", reader), deprecated = deprecated)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<GenericTypeSupport>? = this.constructorRef
            if (localConstructor == null) {
                // The signature is both list parameters, then the Int mask and the
                // DefaultConstructorMarker that Kotlin adds for default arguments.
                localConstructor = GenericTypeSupport::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                this.constructorRef = localConstructor
            }
            // Reached only when deprecated was absent, so mask0 is still -1 and the set bit 1
            // tells the constructor to use its default.
            return localConstructor.newInstance(available ?: throw Util.missingProperty("available",
                "available", reader), deprecated, mask0, null) as GenericTypeSupport
        }
    }

    override fun toJson(writer: JsonWriter, value: GenericTypeSupport?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always written; a null deprecated is emitted as JSON null, subject to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("available")
        listOfStringAdapter.toJson(writer, value.available)
        writer.name("deprecated")
        nullableListOfStringAdapter.toJson(writer, value.deprecated)
        writer.endObject()
    }
}
