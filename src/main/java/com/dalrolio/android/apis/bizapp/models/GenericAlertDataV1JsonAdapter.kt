/*
 * Converts GenericAlertDataV1 objects to and from JSON objects with Moshi, mapping snake_case keys
 * to the Kotlin properties. Reading walks the object once: each key is matched against a fixed
 * option list, and its value is handed to a child adapter that the Moshi instance built when this
 * adapter was constructed. Three properties must be present and non-null. The eight others are
 * optional, and a bit mask records which of them were read. When every optional key appeared, the
 * plain constructor is called; otherwise a Kotlin default-argument constructor is found by
 * reflection, cached and given the mask.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class GenericAlertDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericAlertDataV1>() {

    /**
     * The position of each name here is the index selectName returns, so it must stay aligned with
     * the when branches in fromJson and with the bit each branch clears; inserting a name in the
     * middle shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "cookbook",
            "id",
            "is_sticky",
            "button_primary_tapped_actions",
            "button_secondary_tapped_actions",
            "expiration_actions",
            "expiration_timestamp",
            "icon_right_tapped_actions",
            "link_url_to_tapped_actions",
            "tapped_actions",
            "viewed_actions")

    /**
     * The last argument is only the property name Moshi puts in its error message if it cannot
     * build the adapter.
     */
    private val cookbookAlertDataV1Adapter: JsonAdapter<CookbookAlertDataV1> =
            moshi.adapter(CookbookAlertDataV1::class.java, emptySet(), "cookbook")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSticky")

    /**
     * One list adapter serves all six List<GenericAction> properties, and its result may be null,
     * which the optional branches store as is.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
                    emptySet(), "buttonPrimaryTappedActions")

    /**
     * The boxed Long type lets an absent or null timestamp be held as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "expirationTimestamp")

    private val nullableMapOfStringListOfGenericActionAdapter: JsonAdapter<Map<String,
            List<GenericAction>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, Types.newParameterizedType(List::class.java,
            GenericAction::class.java)), emptySet(), "linkUrlToTappedActions")

    @Volatile
    private var constructorRef: Constructor<GenericAlertDataV1>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GenericAlertDataV1 {
        // Locals start null so an absent key can be told apart from a read value; the three
        // required ones are checked only after the whole object is read.
        var cookbook: CookbookAlertDataV1? = null
        var id: String? = null
        var isSticky: Boolean? = null
        var buttonPrimaryTappedActions: List<GenericAction>? = null
        var buttonSecondaryTappedActions: List<GenericAction>? = null
        var expirationActions: List<GenericAction>? = null
        var expirationTimestamp: Long? = null
        var iconRightTappedActions: List<GenericAction>? = null
        var linkUrlToTappedActions: Map<String, List<GenericAction>>? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // A bit is cleared for each optional property read, so its default is not applied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key not in options; both the name and its value
                    // are skipped, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required key fails here at once with unexpectedNull,
                    // whereas an absent key fails only after endObject with missingProperty.
                    cookbook = cookbookAlertDataV1Adapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cookbook", "cookbook", reader)

                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    isSticky = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSticky", "is_sticky", reader)
                }
                3 -> {
                    buttonPrimaryTappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // 0xfffffff7 is -1 without the value 8, so this clears bit 3; a JSON null
                    // clears it too, so an explicit null replaces the constructor default.
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                4 -> {
                    buttonSecondaryTappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                5 -> {
                    expirationActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }
                6 -> {
                    expirationTimestamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbfL.toInt()
                }
                7 -> {
                    iconRightTappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7fL.toInt()
                }
                8 -> {
                    linkUrlToTappedActions = nullableMapOfStringListOfGenericActionAdapter.fromJson(reader)
                    // Each optional branch clears the bit equal to its option index, from 3 for
                    // button_primary_tapped_actions up to 10 for viewed_actions; here that is bit
                    // 8 (0x100).
                    mask0 = mask0 and 0xfffffeffL.toInt()
                }
                9 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdffL.toInt()
                }
                10 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbffL.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffff807 is -1 with bits 3 to 10 cleared, which holds only when all eight optional
        // keys were read, so no default is needed. For example, reading just tapped_actions leaves
        // mask0 at 0xfffffdff, so the else branch runs.
        return if (mask0 == 0xfffff807L.toInt()) {
            GenericAlertDataV1(
                    cookbook = cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    isSticky = isSticky ?: throw Util.missingProperty("isSticky", "is_sticky", reader),
                    buttonPrimaryTappedActions = buttonPrimaryTappedActions,
                    buttonSecondaryTappedActions = buttonSecondaryTappedActions,
                    expirationActions = expirationActions,
                    expirationTimestamp = expirationTimestamp,
                    iconRightTappedActions = iconRightTappedActions,
                    linkUrlToTappedActions = linkUrlToTappedActions,
                    tappedActions = tappedActions,
                    viewedActions = viewedActions
            )
        } else {
            // The type list mirrors the Kotlin default-argument constructor: the eleven
            // properties, then the Int mask and a marker argument, where each set mask bit makes
            // the constructor use that parameter's declared default. If this list stops matching
            // the class, getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenericAlertDataV1> =
                    this.constructorRef ?:
                    GenericAlertDataV1::class.java.getDeclaredConstructor(
                            CookbookAlertDataV1::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            Long::class.javaObjectType,
                            List::class.java,
                            Map::class.java,
                            List::class.java,
                            List::class.java,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Required values are still checked before the reflective call, and the trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                    cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
                    id ?: throw Util.missingProperty("id", "id", reader),
                    isSticky ?: throw Util.missingProperty("isSticky", "is_sticky", reader),
                    buttonPrimaryTappedActions,
                    buttonSecondaryTappedActions,
                    expirationActions,
                    expirationTimestamp,
                    iconRightTappedActions,
                    linkUrlToTappedActions,
                    tappedActions,
                    viewedActions,
                    mask0,
                    null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GenericAlertDataV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // Every key is written in the same order as options, even when the property is null;
        // whether those nulls reach the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("cookbook")
        cookbookAlertDataV1Adapter.toJson(writer, value.cookbook)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("is_sticky")
        booleanAdapter.toJson(writer, value.isSticky)
        writer.name("button_primary_tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.buttonPrimaryTappedActions)
        writer.name("button_secondary_tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.buttonSecondaryTappedActions)
        writer.name("expiration_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.expirationActions)
        writer.name("expiration_timestamp")
        nullableLongAdapter.toJson(writer, value.expirationTimestamp)
        writer.name("icon_right_tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.iconRightTappedActions)
        writer.name("link_url_to_tapped_actions")
        nullableMapOfStringListOfGenericActionAdapter.toJson(writer,
                value.linkUrlToTappedActions)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    /**
     * Names the adapter for debugging; 40 is only the builder's initial capacity.
     */
    override fun toString(): String {
        return buildString(capacity = 40) {
            append("GeneratedJsonAdapter(").append("GenericAlertDataV1").append(')')
        }
    }
}
