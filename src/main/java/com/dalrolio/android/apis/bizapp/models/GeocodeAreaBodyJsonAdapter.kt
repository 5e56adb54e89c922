/*
 * Reads and writes GeocodeAreaBody as a JSON object with the single optional key user_input_area.
 * fromJson notes in bit 0 of a mask whether the key appeared. It then builds the object directly,
 * or, if the key was absent, through a cached reflective constructor that applies the declared
 * default. toJson writes the key on every call.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
internal class GeocodeAreaBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeocodeAreaBody>() {
    /**
     * Index 0 is the only non-negative result selectName can return here; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_input_area"
    )

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(
            kotlin.String::class.java, emptySet(),
            "userInputArea"
        )

    @Volatile
    private var constructorRef: Constructor<GeocodeAreaBody>? = null

    override fun toString(): kotlin.String = buildString(37) { append("GeneratedJsonAdapter(GeocodeAreaBody)") }

    override fun fromJson(reader: JsonReader): GeocodeAreaBody {
        var userInputArea: kotlin.String? = null
        // All bits start set, and reading user_input_area clears bit 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userInputArea = nullableStringAdapter.fromJson(reader)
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
        // 0xfffffffe means the key was read, even as JSON null, so its value is used as it is; an
        // empty object leaves mask0 at -1 and takes the else branch.
        if (mask0 == 0xfffffffe.toInt()) {
            return GeocodeAreaBody(
                userInputArea = userInputArea
            )
        } else {
            // The constructor is looked up once by its String, int mask and Moshi marker parameter
            // types, then kept in constructorRef.
            val localConstructor: Constructor<GeocodeAreaBody> = this.constructorRef ?:
                    GeocodeAreaBody::class.java.getDeclaredConstructor(
                        kotlin.String::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {this.constructorRef = it}
            // Bit 0 is still set here, so Kotlin's default constructor ignores the passed null and
            // applies the parameter's declared default.
            return localConstructor.newInstance(userInputArea, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: GeocodeAreaBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_input_area")
        nullableStringAdapter.toJson(writer, value_.userInputArea)
        writer.endObject()
    }
}
