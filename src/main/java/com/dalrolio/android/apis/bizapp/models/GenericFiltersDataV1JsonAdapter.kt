/*
 * Converts GenericFiltersDataV1 to and from a JSON object with a required filters object and an
 * optional viewed_actions list. Reading fills locals and clears one mask bit when viewed_actions
 * appears. If that bit is cleared, the ordinary constructor is called. Otherwise the Kotlin
 * default-arguments constructor is looked up by reflection, cached, and given the mask so the list
 * takes its default.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GenericFiltersDataV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericFiltersDataV1>() {
    /**
     * Index 0 is filters and index 1 is viewed_actions, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filters", "viewed_actions")
    private val genericPropertyArgumentAdapter: JsonAdapter<GenericPropertyArgument> =
        moshi.adapter<GenericPropertyArgument>(
            GenericPropertyArgument::class.java, emptySet(),
            "filters"
        )
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
        moshi.adapter<List<GenericAction>?>(
            Types.newParameterizedType(
                List::class.java,
                GenericAction::class.java
            ),
            emptySet(), "viewedActions"
        )

    /**
     * Caches the reflectively found constructor; a race between threads can only repeat the lookup
     * and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GenericFiltersDataV1>? = null

    /**
     * 42 is the exact result length: 20 for GeneratedJsonAdapter, 2 for the parentheses and 20 for
     * the class name.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter").append('(').append("GenericFiltersDataV1").append(')')
    }

    override fun fromJson(reader: JsonReader): GenericFiltersDataV1 {
        reader.beginObject()
        var filters: GenericPropertyArgument? = null
        var viewedActions: List<GenericAction>? = null
        // All bits set means every defaulted parameter still uses its default; bit 1 belongs to
        // viewedActions, the second constructor parameter.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    filters = genericPropertyArgumentAdapter.fromJson(reader)
                    // Distinguishes an explicit JSON null for filters, rejected here, from a
                    // missing key, rejected after the loop.
                    if (filters == null) {
                        throw Util.unexpectedNull(
                            "filters",
                            "filters", reader
                        )
                    }
                }
                1 -> {
                    // Clearing bit 1 turns -1 into 0xfffffffd; this happens even for a JSON null,
                    // so the null is passed explicitly.
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // $mask = 0xfffffffd
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the two cases occur: 0xfffffffd when viewed_actions was seen, which takes the
        // direct call, or -1 when it was absent, which takes the reflective path.
        return if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GenericFiltersDataV1(
                filters = filters ?: throw Util.missingProperty(
                    "filters",
                    "filters", reader
                ),
                viewedActions = viewedActions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenericFiltersDataV1> =
                this.constructorRef ?: GenericFiltersDataV1::class.java.getDeclaredConstructor(
                    GenericPropertyArgument::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the looked-up signature: filters, the list, the mask and a null
            // marker; filters is checked for absence before the call.
            localConstructor.newInstance(
                filters ?: throw Util.missingProperty(
                    "filters",
                    "filters", reader
                ),
                viewedActions, mask0, null
            )
        }
    }

    /**
     * Throws on a null value instead of writing JSON null; callers must wrap the adapter with
     * nullSafe for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: GenericFiltersDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always passed to the writer in this order, with a null viewedActions still
        // sent to its adapter.
        writer.name("filters")
        genericPropertyArgumentAdapter.toJson(writer, value_.filters)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }
}
