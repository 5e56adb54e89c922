/*
 * Converts GenericFloatingActionButtonDataV1 to and from a JSON object holding a required cookbook
 * object, a required tapped_actions list and an optional viewed_actions list. Reading collects
 * locals and clears one mask bit if viewed_actions appears. The mask decides whether the ordinary
 * constructor runs or the cached, reflectively found Kotlin default-arguments constructor supplies
 * the default list. Writing always emits the three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GenericFloatingActionButtonDataV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericFloatingActionButtonDataV1>() {
    /**
     * Index 0 is cookbook, 1 tapped_actions and 2 viewed_actions; the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cookbook",
        "tapped_actions",
        "viewed_actions"
    )
    private val cookbookButtonDataV2Adapter: JsonAdapter<CookbookButtonDataV2> =
        moshi.adapter<CookbookButtonDataV2>(
            CookbookButtonDataV2::class.java, emptySet(),
            "cookbook"
        )
    /**
     * Non-null list adapter for the required tapped_actions; a null result from it is turned into
     * an error in fromJson.
     */
    private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
        moshi.adapter<List<GenericAction>>(
            Types.newParameterizedType(
                List::class.java,
                GenericAction::class.java
            ),
            emptySet(), "tappedActions"
        )
    /**
     * Nullable twin of the adapter above, used for viewed_actions, whose null result is stored as
     * is.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
        moshi.adapter<List<GenericAction>?>(
            Types.newParameterizedType(
                List::class.java,
                GenericAction::class.java
            ),
            emptySet(), "viewedActions"
        )

    /**
     * Caches the constructor after its first lookup; concurrent callers may each look it up, but
     * they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GenericFloatingActionButtonDataV1>? = null

    /**
     * 55 is the exact result length: 20 for GeneratedJsonAdapter, 2 for the parentheses and 33 for
     * the class name.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter").append('(').append("GenericFloatingActionButtonDataV1")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): GenericFloatingActionButtonDataV1 {
        reader.beginObject()
        var cookbook: CookbookButtonDataV2? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // Only bit 2, for viewedActions as the third parameter, is ever cleared; tappedActions has
        // no default and needs no bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cookbook = cookbookButtonDataV2Adapter.fromJson(reader)
                    if (cookbook == null) {
                        throw Util.unexpectedNull(
                            "cookbook",
                            "cookbook", reader
                        )
                    }
                }
                1 -> {
                    tappedActions = listOfGenericActionAdapter.fromJson(reader)
                    // An explicit null for tapped_actions fails here, unlike viewed_actions, which
                    // accepts null.
                    if (tappedActions == null) {
                        throw Util.unexpectedNull(
                            "tappedActions",
                            "tapped_actions", reader
                        )
                    }
                }
                2 -> {
                    // Clearing bit 2 gives 0xfffffffb, even for a JSON null, so the null is passed
                    // rather than defaulted.
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // $mask = 0xfffffffb
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then its value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb means viewed_actions was read and the direct call follows; -1 means it was
        // absent, so the default-arguments constructor receives the mask and supplies the default.
        return if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GenericFloatingActionButtonDataV1(
                cookbook = cookbook ?: throw Util.missingProperty(
                    "cookbook", "cookbook", reader
                ),
                tappedActions = tappedActions ?: throw Util.missingProperty(
                    "tappedActions", "tapped_actions", reader
                ),
                viewedActions = viewedActions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenericFloatingActionButtonDataV1> =
                this.constructorRef ?: GenericFloatingActionButtonDataV1::class.java.getDeclaredConstructor(
                    CookbookButtonDataV2::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // cookbook and tappedActions are checked for absence before the call, so no instance
            // is built without them; the mask and the null marker fill the last two parameters.
            localConstructor.newInstance(
                cookbook ?: throw Util.missingProperty(
                    "cookbook", "cookbook", reader
                ),
                tappedActions ?: throw Util.missingProperty(
                    "tappedActions", "tapped_actions", reader
                ),
                viewedActions, mask0, null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GenericFloatingActionButtonDataV1?
    ) {
        // Throws instead of writing JSON null; nullable values need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are passed to the writer on every call, with a null viewedActions still
        // handed to its nullable adapter.
        writer.beginObject()
        writer.name("cookbook")
        cookbookButtonDataV2Adapter.toJson(writer, value_.cookbook)
        writer.name("tapped_actions")
        listOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }
}
