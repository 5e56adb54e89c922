/*
 * Converts GenericBusinessPassportLargeDataV1 to and from a JSON object with Moshi, handing each
 * field to an adapter fetched from the Moshi instance at construction. fromJson reads keys in any
 * order into locals and records in a bit mask which of padding, tapped_actions and viewed_actions
 * appeared. If some were absent, it builds the object through a reflective defaults constructor
 * cached in constructorRef; otherwise it calls the normal constructor. toJson writes the four keys
 * in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericBusinessPassportLargeDataV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericBusinessPassportLargeDataV1>() {
    /**
     * The index order here must match the when branches in fromJson: cookbook is 0, padding 1,
     * tapped_actions 2 and viewed_actions 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cookbook", "padding", "tapped_actions",
        "viewed_actions")

    private val cookbookBusinessPassportLargeDataV1Adapter:
            JsonAdapter<CookbookBusinessPassportLargeDataV1> =
            moshi.adapter(CookbookBusinessPassportLargeDataV1::class.java, emptySet(),
                "cookbook")

    private val nullablePaddingDataV1Adapter: JsonAdapter<PaddingDataV1?> =
            moshi.adapter(PaddingDataV1::class.java, emptySet(), "padding")

    /**
     * One adapter serves both tapped_actions and viewed_actions because they share the
     * List<GenericAction> type.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
                "tappedActions")

    /**
     * Filled by the first read that needs defaults and reused afterwards; concurrent first reads
     * may each look the constructor up, and the volatile write makes the stored reference visible
     * to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GenericBusinessPassportLargeDataV1>? = null

    override fun fromJson(reader: JsonReader): GenericBusinessPassportLargeDataV1 {
        var cookbook: CookbookBusinessPassportLargeDataV1? = null
        var padding: PaddingDataV1? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cookbook = cookbookBusinessPassportLargeDataV1Adapter.fromJson(reader)
                    // An explicit JSON null for cookbook fails here, while a missing cookbook key
                    // fails after the loop with missingProperty.
                    if (cookbook == null) {
                        throw Util.unexpectedNull("cookbook", "cookbook", reader)
                    }
                }
                1 -> {
                    padding = nullablePaddingDataV1Adapter.fromJson(reader)
                    // Clears bit 1, the position of padding in the constructor; an explicit JSON
                    // null still clears it, so null is passed rather than the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Keys not in options are skipped together with their values; a repeated known
                    // key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff1 has bits 1, 2 and 3 cleared, so all three defaulted fields appeared and no
        // defaults are needed. For example, JSON with only cookbook and padding leaves 0xfffffffd
        // and takes the else branch.
        if (mask0 == 0xfffffff1.toInt()) {
            return GenericBusinessPassportLargeDataV1(
                    cookbook = cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
                    padding = padding,
                    tappedActions = tappedActions,
                    viewedActions = viewedActions
            )
        } else {
            // Some defaulted parameters are absent, so the synthetic defaults constructor is used
            val localConstructor: Constructor<GenericBusinessPassportLargeDataV1> = this.constructorRef ?:
                    GenericBusinessPassportLargeDataV1::class.java.getDeclaredConstructor(
                        CookbookBusinessPassportLargeDataV1::class.java, PaddingDataV1::class.java,
                        List::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Kotlin's synthetic constructor takes the mask and a marker, and in the example above
            // bits 2 and 3 are still set, so tappedActions and viewedActions get their defaults.
            return localConstructor.newInstance(
                    cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
                    padding,
                    tappedActions,
                    viewedActions,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GenericBusinessPassportLargeDataV1?) {
        // A null value is rejected, so callers writing nullable values must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cookbook")
        cookbookBusinessPassportLargeDataV1Adapter.toJson(writer, value_.cookbook)
        writer.name("padding")
        nullablePaddingDataV1Adapter.toJson(writer, value_.padding)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    /**
     * Capacity 56 is the exact length of the result: 21 for the prefix, 34 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("GenericBusinessPassportLargeDataV1")
        append(')')
    }
}
