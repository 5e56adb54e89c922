/*
 * Reads and writes NavigationRules JSON with Moshi, requiring static_navigation and allowing
 * experiment_navigation to be absent or null. Nested objects are handed to Moshi's adapters for
 * NavigationTarget and ExperimentNavigation. A one-bit mask in fromJson decides between the
 * primary constructor and a cached defaults constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NavigationRulesJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationRules>() {
    private val options: JsonReader.Options = JsonReader.Options.of("static_navigation",
        "experiment_navigation")

    private val navigationTargetAdapter: JsonAdapter<NavigationTarget> =
        moshi.adapter(NavigationTarget::class.java,
        emptySet(), "staticNavigation")

    private val nullableExperimentNavigationAdapter: JsonAdapter<ExperimentNavigation?> =
        moshi.adapter(ExperimentNavigation::class.java, emptySet(), "experimentNavigation")

    @Volatile
    private var constructorRef: Constructor<NavigationRules>? = null

        override fun fromJson(reader: JsonReader): NavigationRules {
        var staticNavigation: NavigationTarget? = null
        var experimentNavigation: ExperimentNavigation? = null
        // Only bit 1, for experiment_navigation, is ever cleared; bit 0 stays set because
        // static_navigation has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    staticNavigation = navigationTargetAdapter.fromJson(reader)
                    // Explicit null is rejected here; a missing key is reported after endObject.
                    if (staticNavigation == null) {
                        throw Util.unexpectedNull("staticNavigation", "static_navigation",
                            reader)
                    }
                }
                1 -> {
                    experimentNavigation = nullableExperimentNavigationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // With experiment_navigation present, even as null, mask0 is 0xfffffffd and the primary
        // constructor runs.
        return if (mask0 == 0xfffffffd.toInt()) {
            NavigationRules(
                staticNavigation = staticNavigation ?: throw Util.missingProperty("staticNavigation",
                    "static_navigation", reader),
                experimentNavigation = experimentNavigation
            )
        } else {
            // When the key is absent, mask0 stays -1. The reflective constructor, looked up once
            // and cached in constructorRef, is then told by bit 1 to apply experimentNavigation's
            // default of null.
            val localConstructor: Constructor<NavigationRules> = this.constructorRef ?:
                    NavigationRules::class.java.getDeclaredConstructor(NavigationTarget::class.java,
                        ExperimentNavigation::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                staticNavigation ?: throw Util.missingProperty("staticNavigation",
                    "static_navigation", reader),
                experimentNavigation,
                mask0,

                null
            )
        }
    }

    /**
     * Writes static_navigation first and experiment_navigation second; a null experimentNavigation
     * is emitted or dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NavigationRules?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("static_navigation")
        navigationTargetAdapter.toJson(writer, value_.staticNavigation)
        writer.name("experiment_navigation")
        nullableExperimentNavigationAdapter.toJson(writer, value_.experimentNavigation)
        writer.endObject()
    }

    /**
     * 37 is 21 prefix characters plus 15 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(
        37
    ) {
        append("GeneratedJsonAdapter(").append("NavigationRules").append(')')
    }
}
