/*
 * Converts GenericAlertDataV2 to and from JSON objects with Moshi, using snake_case names on the
 * wire. fromJson matches each name against options and hands the value to a child adapter built
 * once in the constructor. It records in mask0 which defaulted properties were present. Afterwards
 * it either calls the Kotlin constructor directly or, when some are missing, a reflective defaults
 * constructor cached in constructorRef. toJson writes every property in a fixed order through the
 * same child adapters, and the three required properties, cookbook, id and isSticky, throw when
 * null or absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GenericAlertDataV2JsonAdapter(moshi: Moshi) : JsonAdapter<GenericAlertDataV2>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering or
     * inserting a name means renumbering those branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cookbook", "id", "is_sticky",
            "bottom_separators", "button_primary_tapped_actions", "button_secondary_tapped_actions",
            "display_policy", "expiration_actions", "expiration_timestamp",
            "icon_right_tapped_actions", "link_url_to_tapped_actions", "tapped_actions",
            "top_separators", "viewed_actions")

    /**
     * Child adapters come from the Moshi instance passed to the constructor; the last argument is
     * a property name Moshi puts in its error message if no adapter can be created.
     */
    private val cookbookAlertDataV1Adapter: JsonAdapter<CookbookAlertDataV1> =
            moshi.adapter(CookbookAlertDataV1::class.java, emptySet(), "cookbook")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Uses the primitive boolean type, matching the non-null isSticky property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isSticky")

    /**
     * Shared by both bottom_separators and top_separators.
     */
    private val nullableListOfGenericSeparatorDataV1Adapter:
            JsonAdapter<List<GenericSeparatorDataV1>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            GenericSeparatorDataV1::class.java), emptySet(), "bottomSeparators")

    /**
     * One list adapter is shared by all six List<GenericAction> properties; its name argument
     * reflects only the first of them.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
            emptySet(), "buttonPrimaryTappedActions")

    private val nullableSimpleDisplayPolicyDataV1Adapter: JsonAdapter<SimpleDisplayPolicyDataV1?> =
            moshi.adapter(SimpleDisplayPolicyDataV1::class.java, emptySet(), "displayPolicy")

    /**
     * The boxed Long type lets expiration_timestamp be null, unlike the primitive boolean above.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "expirationTimestamp")

    /**
     * Reads a JSON object whose values are arrays of actions, keyed by string.
     */
    private val nullableMapOfStringListOfGenericActionAdapter:
            JsonAdapter<Map<String, List<GenericAction>>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, GenericAction::class.java)), emptySet(),
            "linkUrlToTappedActions")

    @Volatile
    private var constructorRef: Constructor<GenericAlertDataV2>? = null

    /**
     * Expects the reader at the start of an object and consumes the whole object, unknown names
     * included.
     */
    override fun fromJson(reader: JsonReader): GenericAlertDataV2 {
        reader.beginObject()
        // A null local means the name was absent or, for the optional properties, explicitly null;
        // only mask0 tells those two cases apart.
        var cookbook: CookbookAlertDataV1? = null
        var id: String? = null
        var isSticky: Boolean? = null
        var bottomSeparators: List<GenericSeparatorDataV1>? = null
        var buttonPrimaryTappedActions: List<GenericAction>? = null
        var buttonSecondaryTappedActions: List<GenericAction>? = null
        var displayPolicy: SimpleDisplayPolicyDataV1? = null
        var expirationActions: List<GenericAction>? = null
        var expirationTimestamp: Long? = null
        var iconRightTappedActions: List<GenericAction>? = null
        var linkUrlToTappedActions: Map<String, List<GenericAction>>? = null
        var tappedActions: List<GenericAction>? = null
        var topSeparators: List<GenericSeparatorDataV1>? = null
        var viewedActions: List<GenericAction>? = null
        // One bit per parameter with a default value; a cleared bit means the value was read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required values reject an explicit JSON null here with unexpectedNull; an absent
                // name is caught later by missingProperty.
                0 -> cookbook = cookbookAlertDataV1Adapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("cookbook", "cookbook", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                2 -> isSticky = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isSticky", "is_sticky", reader)
                3 -> {
                    bottomSeparators = nullableListOfGenericSeparatorDataV1Adapter.fromJson(reader)
                    // Bits 0 to 2 belong to the required properties and are never cleared; from
                    // bit 3 on they follow the parameter order, so this clears bit 3 for
                    // bottom_separators.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    buttonPrimaryTappedActions =
                            nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    buttonSecondaryTappedActions =
                            nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed to the constructor instead of the parameter default.
                    displayPolicy = nullableSimpleDisplayPolicyDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    expirationActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    expirationTimestamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    iconRightTappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    linkUrlToTappedActions =
                            nullableMapOfStringListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    topSeparators = nullableListOfGenericSeparatorDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // viewed_actions is the last defaulted parameter, bit 13; a repeated name
                    // simply overwrites the earlier value.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffc007 is -1 with bits 3 through 13 cleared. For example, if only
        // expiration_timestamp is absent, bit 8 stays set, mask0 is 0xffffc107, and the else
        // branch runs.
        if (mask0 == 0xffffc007.toInt()) {
            // Every parameter with a default was read, so the constructor is called directly.
            return GenericAlertDataV2(
                    cookbook = cookbook ?: throw
                            Util.missingProperty("cookbook", "cookbook", reader),
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    isSticky = isSticky ?: throw Util.missingProperty("isSticky", "is_sticky",
                            reader),
                    bottomSeparators = bottomSeparators,
                    buttonPrimaryTappedActions = buttonPrimaryTappedActions,
                    buttonSecondaryTappedActions = buttonSecondaryTappedActions,
                    displayPolicy = displayPolicy,
                    expirationActions = expirationActions,
                    expirationTimestamp = expirationTimestamp,
                    iconRightTappedActions = iconRightTappedActions,
                    linkUrlToTappedActions = linkUrlToTappedActions,
                    tappedActions = tappedActions,
                    topSeparators = topSeparators,
                    viewedActions = viewedActions
            )
        } else {
            // Missing values take their defaults through the synthetic defaults constructor.
            val localConstructor: Constructor<GenericAlertDataV2> = this.constructorRef ?:
                    GenericAlertDataV2::class.java.getDeclaredConstructor(
                            CookbookAlertDataV1::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, List::class.java, List::class.java,
                            List::class.java, SimpleDisplayPolicyDataV1::class.java,
                            List::class.java, Long::class.javaObjectType, List::class.java,
                            Map::class.java, List::class.java, List::class.java, List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Arguments follow the declared parameter list, then mask0 so the synthetic
            // constructor knows which parameters to replace with defaults, then null for the
            // marker parameter; the set bits for required properties have no default to apply, so
            // those are null-checked first.
            return localConstructor.newInstance(
                    cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
                    id ?: throw Util.missingProperty("id", "id", reader),
                    isSticky ?: throw Util.missingProperty("isSticky", "is_sticky", reader),
                    bottomSeparators,
                    buttonPrimaryTappedActions,
                    buttonSecondaryTappedActions,
                    displayPolicy,
                    expirationActions,
                    expirationTimestamp,
                    iconRightTappedActions,
                    linkUrlToTappedActions,
                    tappedActions,
                    topSeparators,
                    viewedActions,
                    mask0,
                    null
            )
        }
    }

    /**
     * Rejects a null value instead of writing JSON null; calling nullSafe() on this adapter gives
     * one that writes null itself.
     */
    override fun toJson(writer: JsonWriter, value_: GenericAlertDataV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are always written in the same order as options, whatever the input order was;
        // null optional values go through the nullable adapters, and whether their names appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("cookbook")
        cookbookAlertDataV1Adapter.toJson(writer, value_.cookbook)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("is_sticky")
        booleanAdapter.toJson(writer, value_.isSticky)
        writer.name("bottom_separators")
        nullableListOfGenericSeparatorDataV1Adapter.toJson(writer, value_.bottomSeparators)
        writer.name("button_primary_tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.buttonPrimaryTappedActions)
        writer.name("button_secondary_tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.buttonSecondaryTappedActions)
        writer.name("display_policy")
        nullableSimpleDisplayPolicyDataV1Adapter.toJson(writer, value_.displayPolicy)
        writer.name("expiration_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.expirationActions)
        writer.name("expiration_timestamp")
        nullableLongAdapter.toJson(writer, value_.expirationTimestamp)
        writer.name("icon_right_tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.iconRightTappedActions)
        writer.name("link_url_to_tapped_actions")
        nullableMapOfStringListOfGenericActionAdapter.toJson(writer,
                value_.linkUrlToTappedActions)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("top_separators")
        nullableListOfGenericSeparatorDataV1Adapter.toJson(writer, value_.topSeparators)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    /**
     * The capacity 40 is the exact length of the result, GeneratedJsonAdapter(GenericAlertDataV2).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GenericAlertDataV2").append(')')
    }
}
