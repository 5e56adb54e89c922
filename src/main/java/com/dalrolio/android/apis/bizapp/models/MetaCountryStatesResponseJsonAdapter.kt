/*
 * Converts between a JSON object and MetaCountryStatesResponse, whose only property, states, is a
 * nullable list with a default. fromJson records whether the key appeared in a bit mask. A
 * constructor call follows, direct when the key is present and through the cached synthetic
 * defaults constructor when it is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetaCountryStatesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MetaCountryStatesResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "states",
        )

    /**
     * The parameterized List<CountryState> type makes Moshi supply an adapter that decodes each
     * element as CountryState.
     */
    private val nullableListOfCountryStateAdapter: JsonAdapter<List<CountryState>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CountryState::class.java,
            ),
            emptySet(),
            "states",
        )

    /**
     * Holds the reflective defaults constructor after its first lookup; volatile so other threads
     * see it once set.
     */
    @Volatile
    private var constructorRef: Constructor<MetaCountryStatesResponse>? = null

    /**
     * Unknown keys are skipped, and a repeated states key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): MetaCountryStatesResponse {
        var states: List<CountryState>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    states = nullableListOfCountryStateAdapter.fromJson(reader)
                    // Clears bit 0 when states is present, even with a JSON null: -1 becomes
                    // 0xfffffffe, which is -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"states": []} leaves mask0 at -2 and takes this direct call, while {} leaves
        // -1 and goes to the defaults constructor.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return MetaCountryStatesResponse(
                states = states,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MetaCountryStatesResponse> =
                this.constructorRef.also { this.constructorRef = it } ?: MetaCountryStatesResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask -1 has bit 0 set, so Kotlin applies the default null for states; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                states,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MetaCountryStatesResponse?,
    ) {
        // A null response throws; nullable values must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("states")
        // The states key is written even when the list is null, and the delegate adapter then
        // writes that null.
        nullableListOfCountryStateAdapter.toJson(writer, value_.states)

        writer.endObject()
    }

    /**
     * A capacity of 47 matches GeneratedJsonAdapter(MetaCountryStatesResponse): 21 + 25 + 1.
     */
    override fun toString(): String =
        buildString(
            capacity = 47,
        ) {
            append("GeneratedJsonAdapter(")
            append("MetaCountryStatesResponse")
            append(')')
        }
}
