/*
 * Converts GenericButtonDataV1 to and from a JSON object with Moshi. fromJson collects cookbook,
 * tapped_actions and viewed_actions in any order and rejects a null or missing value for the first
 * two. It tracks in a mask whether viewed_actions appeared, and that mask chooses between the
 * normal constructor and a cached reflective defaults constructor. toJson writes the three keys in
 * a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericButtonDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericButtonDataV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cookbook", "tapped_actions",
        "viewed_actions")

    private val cookbookButtonDataV1Adapter: JsonAdapter<CookbookButtonDataV1> =
            moshi.adapter(CookbookButtonDataV1::class.java, emptySet(), "cookbook")

    /**
     * A non-null list adapter for the required tapped_actions; viewed_actions gets its own
     * nullable adapter below.
     */
    private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
                "tappedActions")

    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
                "viewedActions")

    /**
     * Looked up lazily by the first fromJson call that reaches the defaults branch, then reused;
     * the volatile field makes the cached reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GenericButtonDataV1>? = null

    override fun fromJson(reader: JsonReader): GenericButtonDataV1 {
        var cookbook: CookbookButtonDataV1? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cookbook = cookbookButtonDataV1Adapter.fromJson(reader)
                    if (cookbook == null) {
                        throw Util.unexpectedNull("cookbook", "cookbook", reader)
                    }
                }
                1 -> {
                    tappedActions = listOfGenericActionAdapter.fromJson(reader)
                    // tapped_actions has no default, so an explicit null fails here and an absent
                    // key fails after the loop.
                    if (tappedActions == null) {
                        throw Util.unexpectedNull("tappedActions", "tapped_actions", reader)
                    }
                }
                2 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // viewedActions is constructor parameter 2, and 0xfffffffb clears bit 2 even
                    // when the JSON value is null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // selectName returns -1 for a key not in options, and that key is skipped with
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only bit 2 is ever cleared, so 0xfffffffb means viewed_actions was present. For example,
        // JSON with only cookbook and tapped_actions leaves mask0 at -1, so the else branch runs.
        if (mask0 == 0xfffffffb.toInt()) {
            return GenericButtonDataV1(
                    cookbook = cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
                    tappedActions = tappedActions ?: throw Util.missingProperty("tappedActions",
                        "tapped_actions", reader),
                    viewedActions = viewedActions
            )
        } else {
            // Some defaulted parameters are absent, so the synthetic defaults constructor is used
            val localConstructor: Constructor<GenericButtonDataV1> = this.constructorRef ?:
                    GenericButtonDataV1::class.java.getDeclaredConstructor(CookbookButtonDataV1::class.java,
                        List::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With bit 2 still set, the synthetic constructor substitutes the declared default,
            // null, for viewedActions.
            return localConstructor.newInstance(
                    cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
                    tappedActions ?: throw Util.missingProperty("tappedActions",
                        "tapped_actions", reader),
                    viewedActions,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GenericButtonDataV1?) {
        // Throws for a null value; wrap the adapter with nullSafe() to allow one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cookbook")
        cookbookButtonDataV1Adapter.toJson(writer, value_.cookbook)
        writer.name("tapped_actions")
        listOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the built string: 21 for the prefix, 19 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GenericButtonDataV1")
        append(')')
    }
}
