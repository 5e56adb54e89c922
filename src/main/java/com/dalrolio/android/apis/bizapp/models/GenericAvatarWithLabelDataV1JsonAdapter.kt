/*
 * Reads and writes GenericAvatarWithLabelDataV1 as a JSON object through Moshi. fromJson matches
 * names against options, reads each value with a child adapter, and clears a bit of mask0 for
 * every optional property it sees. If all three optional properties appeared, it calls the
 * constructor directly; otherwise it uses the reflective defaults constructor cached in
 * constructorRef. avatar and trailing_text_label are required and throw when null or absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GenericAvatarWithLabelDataV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<GenericAvatarWithLabelDataV1>() {
    /**
     * Indexes 0 to 4 here are the branch numbers in fromJson, and they also fix mask bits 2 to 4
     * for the optional names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar", "trailing_text_label",
            "margin", "tapped_actions", "viewed_actions")

    private val cookbookAvatarDataV1Adapter: JsonAdapter<CookbookAvatarDataV1> =
            moshi.adapter(CookbookAvatarDataV1::class.java, emptySet(), "avatar")

    private val cookbookTextDataV2Adapter: JsonAdapter<CookbookTextDataV2> =
            moshi.adapter(CookbookTextDataV2::class.java, emptySet(), "trailingTextLabel")

    private val nullableMarginDataV1Adapter: JsonAdapter<MarginDataV1?> =
            moshi.adapter(MarginDataV1::class.java, emptySet(), "margin")

    /**
     * Shared by tapped_actions and viewed_actions, even though its name argument is tappedActions.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
            emptySet(), "tappedActions")

    /**
     * Filled on the first read that lacks an optional property and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<GenericAvatarWithLabelDataV1>? = null

    override fun fromJson(reader: JsonReader): GenericAvatarWithLabelDataV1 {
        reader.beginObject()
        var avatar: CookbookAvatarDataV1? = null
        var trailingTextLabel: CookbookTextDataV2? = null
        var margin: MarginDataV1? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // One bit per parameter with a default value; a cleared bit means the value was read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property throws here; a missing one throws
                // later through missingProperty.
                0 -> avatar = cookbookAvatarDataV1Adapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("avatar", "avatar", reader)
                1 -> trailingTextLabel = cookbookTextDataV2Adapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("trailingTextLabel", "trailing_text_label", reader)
                2 -> {
                    margin = nullableMarginDataV1Adapter.fromJson(reader)
                    // Bit 2 is margin's parameter position; bits 0 and 1 belong to the required
                    // properties and stay set.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared. If viewed_actions alone is absent, bit 4
        // stays set, mask0 is 0xfffffff3, and the else branch lets the constructor apply its
        // default null.
        if (mask0 == 0xffffffe3.toInt()) {
            // Every parameter with a default was read, so the constructor is called directly.
            return GenericAvatarWithLabelDataV1(
                    avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                    trailingTextLabel = trailingTextLabel ?: throw
                            Util.missingProperty("trailingTextLabel", "trailing_text_label",
                            reader),
                    margin = margin,
                    tappedActions = tappedActions,
                    viewedActions = viewedActions
            )
        } else {
            // Missing values take their defaults through the synthetic defaults constructor.
            val localConstructor: Constructor<GenericAvatarWithLabelDataV1> = this.constructorRef ?:
                    GenericAvatarWithLabelDataV1::class.java.getDeclaredConstructor(
                            CookbookAvatarDataV1::class.java, CookbookTextDataV2::class.java,
                            MarginDataV1::class.java, List::class.java, List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // mask0 tells the synthetic constructor which optional parameters to default, and the
            // final null fills its marker parameter.
            return localConstructor.newInstance(
                    avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                    trailingTextLabel ?: throw Util.missingProperty("trailingTextLabel",
                            "trailing_text_label", reader),
                    margin,
                    tappedActions,
                    viewedActions,
                    mask0,
                    null
            )
        }
    }

    /**
     * Throws on a null value; use nullSafe() on this adapter to write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: GenericAvatarWithLabelDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all five names in declaration order, passing nullable values to their nullable
        // adapters.
        writer.beginObject()
        writer.name("avatar")
        cookbookAvatarDataV1Adapter.toJson(writer, value_.avatar)
        writer.name("trailing_text_label")
        cookbookTextDataV2Adapter.toJson(writer, value_.trailingTextLabel)
        writer.name("margin")
        nullableMarginDataV1Adapter.toJson(writer, value_.margin)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    /**
     * 50 is the exact length of GeneratedJsonAdapter(GenericAvatarWithLabelDataV1).
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("GenericAvatarWithLabelDataV1").append(')')
    }
}
