/*
 * Converts GenericButtonDataV2 to and from a JSON object with Moshi, delegating each field to an
 * adapter fetched from the Moshi instance at construction. fromJson reads keys in any order. It
 * fails on a null or missing cookbook or tapped_actions and clears mask bits for margin and
 * viewed_actions when they appear. The mask then selects the normal constructor or a reflective
 * defaults constructor cached in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericButtonDataV2JsonAdapter(moshi: Moshi) : JsonAdapter<GenericButtonDataV2>() {
    /**
     * Indices follow this order in the when of fromJson: cookbook 0, tapped_actions 1, margin 2,
     * viewed_actions 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cookbook", "tapped_actions", "margin",
        "viewed_actions")

    private val cookbookButtonDataV2Adapter: JsonAdapter<CookbookButtonDataV2> =
            moshi.adapter(CookbookButtonDataV2::class.java, emptySet(), "cookbook")

    private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
                "tappedActions")

    /**
     * margin is optional, so it is read through a nullable adapter, unlike tapped_actions.
     */
    private val nullableMarginDataV1Adapter: JsonAdapter<MarginDataV1?> =
            moshi.adapter(MarginDataV1::class.java, emptySet(), "margin")

    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
                "viewedActions")

    /**
     * Cached by the first fromJson call that needs defaults; concurrent first calls may each look
     * it up, and the volatile write publishes the stored reference to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GenericButtonDataV2>? = null

    override fun fromJson(reader: JsonReader): GenericButtonDataV2 {
        var cookbook: CookbookButtonDataV2? = null
        var tappedActions: List<GenericAction>? = null
        var margin: MarginDataV1? = null
        var viewedActions: List<GenericAction>? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cookbook = cookbookButtonDataV2Adapter.fromJson(reader)
                    if (cookbook == null) {
                        throw Util.unexpectedNull("cookbook", "cookbook", reader)
                    }
                }
                1 -> {
                    tappedActions = listOfGenericActionAdapter.fromJson(reader)
                    // tapped_actions has no default: an explicit null fails here, and an absent
                    // key fails after the loop with missingProperty.
                    if (tappedActions == null) {
                        throw Util.unexpectedNull("tappedActions", "tapped_actions", reader)
                    }
                }
                2 -> {
                    margin = nullableMarginDataV1Adapter.fromJson(reader)
                    // margin is constructor parameter 2, so 0xfffffffb clears bit 2; an explicit
                    // null still counts as present.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // viewedActions is parameter 3, so 0xfffffff7 clears bit 3.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    // An unknown key is skipped with its value; a repeated known key keeps the
                    // last value read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff3 has bits 2 and 3 cleared, meaning both margin and viewed_actions appeared.
        // For example, JSON with margin but without viewed_actions leaves 0xfffffffb and falls to
        // the else branch.
        if (mask0 == 0xfffffff3.toInt()) {
            return GenericButtonDataV2(
                    cookbook = cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
                    tappedActions = tappedActions ?: throw Util.missingProperty("tappedActions",
                        "tapped_actions", reader),
                    margin = margin,
                    viewedActions = viewedActions
            )
        } else {
            // Some defaulted parameters are absent, so the synthetic defaults constructor is used
            val localConstructor: Constructor<GenericButtonDataV2> = this.constructorRef ?:
                    GenericButtonDataV2::class.java.getDeclaredConstructor(CookbookButtonDataV2::class.java,
                        List::class.java, MarginDataV1::class.java, List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The synthetic constructor gives each parameter whose mask bit is still set its
            // declared default, which is null for both margin and viewedActions.
            return localConstructor.newInstance(
                    cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
                    tappedActions ?: throw Util.missingProperty("tappedActions",
                        "tapped_actions", reader),
                    margin,
                    viewedActions,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GenericButtonDataV2?) {
        // A null value is rejected; nullable values need the adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cookbook")
        cookbookButtonDataV2Adapter.toJson(writer, value_.cookbook)
        writer.name("tapped_actions")
        listOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("margin")
        nullableMarginDataV1Adapter.toJson(writer, value_.margin)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the result: 21 for the prefix, 19 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GenericButtonDataV2")
        append(')')
    }
}
