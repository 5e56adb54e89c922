/*
 * Maps BizOwnerAnswerPermissions to and from a JSON object with two required booleans, can_delete
 * and can_edit. Both keys are read into nullable locals and checked only after the object closes,
 * so their order in the input does not matter. Output always writes can_delete before can_edit.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BizOwnerAnswerPermissionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BizOwnerAnswerPermissions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("can_delete", "can_edit")

    /**
     * A single Boolean adapter is shared by both fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "canDelete")

    public override fun fromJson(reader: JsonReader): BizOwnerAnswerPermissions {
        var canDelete: Boolean? = null
        var canEdit: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is can_delete and 1 is can_edit, as listed in options. An unknown key, such
            // as an extra permission, is skipped rather than rejected.
            when (reader.selectName(options)) {
                0 -> {
                    canDelete = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canDelete",
                            "can_delete", reader)
                }
                1 -> {
                    canEdit = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canEdit",
                            "can_edit", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"can_delete": true} on its own fails with missingProperty for can_edit. A JSON null for
        // either key fails earlier, inside the loop, through unexpectedNull.
        return BizOwnerAnswerPermissions(
                canDelete = canDelete ?: throw missingProperty("canDelete", "can_delete", reader),
                canEdit = canEdit ?: throw missingProperty("canEdit", "can_edit", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BizOwnerAnswerPermissions?) {
        // A null value is refused, so callers must wrap this adapter with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("can_delete")
        booleanAdapter.toJson(writer, value_.canDelete)
        writer.name("can_edit")
        booleanAdapter.toJson(writer, value_.canEdit)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(BizOwnerAnswerPermissions)"
    }
}
