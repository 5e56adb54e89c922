/*
 * Converts ChaosAlertDataV1 to and from JSON objects with Moshi. Delegate adapters are resolved
 * once from the Moshi instance at construction and shared by all fields of the same type. fromJson
 * matches keys by index against a fixed options table, collects values in locals, then builds the
 * data class and enforces the three required fields. toJson writes every property in declaration
 * order. The adapter keeps no state between calls, so one instance can serve many reads and
 * writes.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.alert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosIconV1

public class ChaosAlertDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<ChaosAlertDataV1>() {

    /**
     * The order of these keys sets the indexes that selectName returns and that the branches in
     * fromJson use, so inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "priority",
        "state",
        "primaryMessageText",
        "secondaryMessageHtmlText",
        "iconLeft",
        "primaryButtonText",
        "secondaryButtonText",
        "isDismissible",
        "expiresAt",
        "linkUrlToOnClickMap",
        "onDismiss",
        "onPrimaryButtonClick",
        "onSecondaryButtonClick",
        "onExpire",
    )
    /**
     * Shared by priority and state; fromJson turns a null result from it into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "priority")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "primaryMessageText")
    private val nullableChaosIconV1Adapter: JsonAdapter<ChaosIconV1?> =
        moshi.adapter(ChaosIconV1::class.java, emptySet(), "iconLeft")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isDismissible")
    /**
     * The boxed Long class is requested so an absent or null expiry can be held as null, unlike
     * the primitive Boolean used for isDismissible.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "expiresAt")
    /**
     * Built from a parameterized Map<String, List<ChaosActionV1>> type, so nested action objects
     * are decoded by whatever adapter Moshi has for ChaosActionV1.
     */
    private val nullableMapOfStringListOfChaosActionV1Adapter:
        JsonAdapter<Map<String, List<ChaosActionV1>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(List::class.java, ChaosActionV1::class.java),
            ),
            emptySet(),
            "linkUrlToOnClickMap",
        )
    /**
     * One list adapter serves onDismiss, both button-click lists and onExpire.
     */
    private val nullableListOfChaosActionV1Adapter: JsonAdapter<List<ChaosActionV1>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ChaosActionV1::class.java),
            emptySet(),
            "onDismiss",
        )

    @Suppress("CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): ChaosAlertDataV1 {
        // Every local starts as null so the code can tell a key that never appeared from one that
        // was read; the required fields are nullable here only for that check.
        var priority: String? = null
        var state: String? = null
        var primaryMessageText: String? = null
        var secondaryMessageHtmlText: String? = null
        var iconLeft: ChaosIconV1? = null
        var primaryButtonText: String? = null
        var secondaryButtonText: String? = null
        var isDismissible: Boolean? = null
        var expiresAt: Long? = null
        var linkUrlToOnClickMap: Map<String, List<ChaosActionV1>>? = null
        var onDismiss: List<ChaosActionV1>? = null
        var onPrimaryButtonClick: List<ChaosActionV1>? = null
        var onSecondaryButtonClick: List<ChaosActionV1>? = null
        var onExpire: List<ChaosActionV1>? = null

        // Keys may come in any order, and if a key repeats, the later value replaces the earlier
        // one.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, and in that
            // case it leaves the name unconsumed.
            when (reader.selectName(options)) {
                // A priority that is present but null fails here with unexpectedNull, while an
                // absent priority fails later with missingProperty.
                0 -> priority =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priority", "priority", reader)
                1 -> state =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "state", reader)
                // For optional fields, null and absence both leave the local as null.
                2 -> primaryMessageText = nullableStringAdapter.fromJson(reader)
                3 -> secondaryMessageHtmlText = nullableStringAdapter.fromJson(reader)
                4 -> iconLeft = nullableChaosIconV1Adapter.fromJson(reader)
                5 -> primaryButtonText = nullableStringAdapter.fromJson(reader)
                6 -> secondaryButtonText = nullableStringAdapter.fromJson(reader)
                // isDismissible follows the same null rule as priority and state: a JSON null
                // throws.
                7 -> isDismissible =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isDismissible",
                            "isDismissible",
                            reader,
                        )
                8 -> expiresAt = nullableLongAdapter.fromJson(reader)
                9 -> linkUrlToOnClickMap =
                    nullableMapOfStringListOfChaosActionV1Adapter.fromJson(reader)
                10 -> onDismiss = nullableListOfChaosActionV1Adapter.fromJson(reader)
                11 -> onPrimaryButtonClick =
                    nullableListOfChaosActionV1Adapter.fromJson(reader)
                12 -> onSecondaryButtonClick =
                    nullableListOfChaosActionV1Adapter.fromJson(reader)
                13 -> onExpire = nullableListOfChaosActionV1Adapter.fromJson(reader)
                -1 -> {
                    // Both skips are needed because the name is still unread and the value may be
                    // a whole nested object or array. For example, in
                    // {"priority":"high","state":"open","isDismissible":false,"extra":[1,2]},
                    // extra is skipped and the optional properties stay null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The required-field checks run only after endObject, so an object without state throws
        // missingProperty even when every other key is valid.
        return ChaosAlertDataV1(
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            primaryMessageText = primaryMessageText,
            secondaryMessageHtmlText = secondaryMessageHtmlText,
            iconLeft = iconLeft,
            primaryButtonText = primaryButtonText,
            secondaryButtonText = secondaryButtonText,
            isDismissible = isDismissible ?: throw Util.missingProperty("isDismissible", "isDismissible", reader),
            expiresAt = expiresAt,
            linkUrlToOnClickMap = linkUrlToOnClickMap,
            onDismiss = onDismiss,
            onPrimaryButtonClick = onPrimaryButtonClick,
            onSecondaryButtonClick = onSecondaryButtonClick,
            onExpire = onExpire,
        )
    }

    override fun toJson(writer: JsonWriter, value: ChaosAlertDataV1?) {
        // Writing a null alert throws; a caller that needs to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including those whose value is null, in the same order as the
        // options table; how a null is written is left to the delegate adapter and the writer.
        writer.beginObject()
        writer.name("priority")
        stringAdapter.toJson(writer, value.priority)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("primaryMessageText")
        nullableStringAdapter.toJson(writer, value.primaryMessageText)
        writer.name("secondaryMessageHtmlText")
        nullableStringAdapter.toJson(writer, value.secondaryMessageHtmlText)
        writer.name("iconLeft")
        nullableChaosIconV1Adapter.toJson(writer, value.iconLeft)
        writer.name("primaryButtonText")
        nullableStringAdapter.toJson(writer, value.primaryButtonText)
        writer.name("secondaryButtonText")
        nullableStringAdapter.toJson(writer, value.secondaryButtonText)
        writer.name("isDismissible")
        booleanAdapter.toJson(writer, value.isDismissible)
        writer.name("expiresAt")
        nullableLongAdapter.toJson(writer, value.expiresAt)
        writer.name("linkUrlToOnClickMap")
        nullableMapOfStringListOfChaosActionV1Adapter.toJson(
            writer,
            value.linkUrlToOnClickMap,
        )
        writer.name("onDismiss")
        nullableListOfChaosActionV1Adapter.toJson(writer, value.onDismiss)
        writer.name("onPrimaryButtonClick")
        nullableListOfChaosActionV1Adapter.toJson(writer, value.onPrimaryButtonClick)
        writer.name("onSecondaryButtonClick")
        nullableListOfChaosActionV1Adapter.toJson(
            writer,
            value.onSecondaryButtonClick,
        )
        writer.name("onExpire")
        nullableListOfChaosActionV1Adapter.toJson(writer, value.onExpire)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChaosAlertDataV1)"
}
