/*
 * Converts GenericPillDataV1 to and from JSON, handing the cookbook and both action lists to child
 * adapters obtained from Moshi. Reading rejects a null or missing cookbook or tapped_actions, and
 * tracks in one mask bit whether viewed_actions appeared. If it did, the primary constructor
 * builds the object; otherwise a cached default-arguments constructor supplies the default.
 * Writing always emits the three keys in order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class GenericPillDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericPillDataV1>() {
    /**
     * The index order must match the when branches: 0 is cookbook, 1 is tapped_actions and 2 is
     * viewed_actions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cookbook", "tapped_actions", "viewed_actions")

    private val cookbookPillDataV1Adapter: JsonAdapter<CookbookPillDataV1> =
            moshi.adapter(CookbookPillDataV1::class.java, emptySet<Annotation>(), "cookbook")

    /**
     * Built for the parameterized List<GenericAction> type, so each element is read through the
     * GenericAction adapter; the nullable variant below uses the same type.
     */
    private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
                    emptySet<Annotation>(), "tappedActions")

    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
                    emptySet<Annotation>(), "viewedActions")

    /**
     * Cached by the first read that lacks viewed_actions and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<GenericPillDataV1>? = null

    override fun toString(): String {
        // 39 is the exact length of the result: 21 characters for the prefix, 17 for the class
        // name and 1 for the parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("GenericPillDataV1").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GenericPillDataV1 {
        var cookbook: CookbookPillDataV1? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // viewed_actions is the third constructor parameter, so its presence clears bit 2, which
        // has the value 4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cookbook = cookbookPillDataV1Adapter.fromJson(reader)
                    if (cookbook == null) {
                        throw unexpectedNull("cookbook", "cookbook", reader)
                    }
                }
                1 -> {
                    tappedActions = listOfGenericActionAdapter.fromJson(reader)
                    if (tappedActions == null) {
                        // The error reports both the Kotlin name tappedActions and the JSON key
                        // tapped_actions.
                        throw unexpectedNull("tappedActions", "tapped_actions", reader)
                    }
                }
                2 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, which then stays null
                    // instead of taking the default.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // The optional property was present, so no default value is needed.
        if (mask0 == -5) {
            return GenericPillDataV1(
                cookbook = cookbook ?: throw missingProperty("cookbook", "cookbook", reader),
                tappedActions = tappedActions ?: throw missingProperty("tappedActions", "tapped_actions", reader),
                viewedActions = viewedActions,
            )
        } else {
            // A missing property takes its default through the synthetic default-arguments constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenericPillDataV1> = this.constructorRef ?:
                    GenericPillDataV1::class.java.getDeclaredConstructor(CookbookPillDataV1::class.java,
                            List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // If viewed_actions was absent, mask0 is still -1, so bit 2 is set and the constructor
            // applies the default, which the model declares as null. The trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                    cookbook ?: throw missingProperty("cookbook", "cookbook", reader),
                    tappedActions ?: throw missingProperty("tappedActions", "tapped_actions", reader), viewedActions,
                    mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GenericPillDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written in declaration order; a null viewedActions goes to the
        // nullable list adapter, and the writer's null handling decides whether the key appears.
        writer.beginObject()
        writer.name("cookbook")
        cookbookPillDataV1Adapter.toJson(writer, value_.cookbook)
        writer.name("tapped_actions")
        listOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }
}
