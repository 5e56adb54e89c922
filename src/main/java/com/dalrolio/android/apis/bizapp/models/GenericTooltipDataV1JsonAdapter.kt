/*
 * Reads and writes GenericTooltipDataV1 as a JSON object through Moshi, passing the nested
 * cookbook, the action lists and the string-keyed map to adapters resolved when this adapter is
 * built. fromJson skips unknown names, requires a non-null cookbook, and records in mask0 which of
 * the three optional properties appeared. If all three appeared, it calls the primary constructor
 * directly. Otherwise it looks up the Kotlin default-argument constructor by reflection once,
 * caches it in constructorRef, and passes mask0 so that absent properties take their defaults.
 * toJson emits the four properties under the same JSON names.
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

public class GenericTooltipDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericTooltipDataV1>() {
    /**
     * Shared by dismissed_actions and viewed_actions, which have the same nullable list type.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter<List<GenericAction>?>(Types.newParameterizedType(List::class.java,
                    GenericAction::class.java), emptySet(), "dismissedActions")
    /**
     * Built as Map<String, List<GenericAction>>, so each key of the JSON object becomes a map key
     * and each value is parsed as a list of actions.
     */
    private val nullableMapOfStringListOfGenericActionAdapter: JsonAdapter<Map<String, List<GenericAction>>?> = moshi.adapter<Map<String, List<GenericAction>>?>(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, GenericAction::class.java)), emptySet(), "linkUrlToTappedActions")
    /**
     * Indices 0 to 3 in this list correspond to the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cookbook",
            "dismissed_actions", "link_url_to_tapped_actions", "viewed_actions")
    private val cookbookTooltipDataV1Adapter: JsonAdapter<CookbookTooltipDataV1> =
            moshi.adapter<CookbookTooltipDataV1>(CookbookTooltipDataV1::class.java, emptySet(),
                    "cookbook")
    @Volatile
    private var constructorRef: Constructor<GenericTooltipDataV1>? = null
    override fun toString(): String {
        // 42 is 21 characters of prefix, plus 20 for the class name, plus 1 for the closing
        // parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("GenericTooltipDataV1")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GenericTooltipDataV1 {
        var cookbook: CookbookTooltipDataV1? = null
        reader.beginObject()
        var mask0: Int = -1
        var dismissedActions: List<GenericAction>? = null
        var linkUrlToTappedActions: Map<String, List<GenericAction>>? = null
        var viewedActions: List<GenericAction>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for cookbook throws unexpectedNull here; a missing key throws
                    // missingProperty after the loop.
                    cookbook = cookbookTooltipDataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cookbook", "cookbook", reader)
                }
                1 -> {
                    dismissedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit null
                    // overrides the default.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    linkUrlToTappedActions = nullableMapOfStringListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // Every optional property was read: use the primary constructor, otherwise the
        // synthetic one that fills in defaults for the bits still set in mask0.
        if (mask0 == 0xFFFFFFF1.toInt()) {
            // Taken when bits 1 to 3 are all clear: -1 with those three bits removed is
            // 0xFFFFFFF1.
            return GenericTooltipDataV1(cookbook = cookbook ?: throw Util.missingProperty("cookbook",
                "cookbook", reader), dismissedActions = dismissedActions, linkUrlToTappedActions =
                linkUrlToTappedActions, viewedActions = viewedActions)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<GenericTooltipDataV1>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor = GenericTooltipDataV1::class.java.getDeclaredConstructor(CookbookTooltipDataV1::class.java, List::class.java, Map::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                this.constructorRef = localConstructor
            }
            // Example: input with only cookbook and viewed_actions clears bit 3 alone, so mask0 is
            // 0xFFFFFFF7. The synthetic constructor then fills in defaults for dismissedActions
            // and linkUrlToTappedActions, whose bits stay set.
            return localConstructor.newInstance(cookbook ?: throw Util.missingProperty("cookbook",
                "cookbook", reader), dismissedActions, linkUrlToTappedActions, viewedActions,
                mask0, null) as GenericTooltipDataV1
        }
    }

    override fun toJson(writer: JsonWriter, value: GenericTooltipDataV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are written as JSON null through the nullable adapters; whether they
        // appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("cookbook")
        cookbookTooltipDataV1Adapter.toJson(writer, value.cookbook)
        writer.name("dismissed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.dismissedActions)
        writer.name("link_url_to_tapped_actions")
        nullableMapOfStringListOfGenericActionAdapter.toJson(writer, value.linkUrlToTappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }
}
