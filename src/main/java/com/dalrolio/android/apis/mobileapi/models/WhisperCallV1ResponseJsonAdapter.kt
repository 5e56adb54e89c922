/*
 * Converts WhisperCallV1Response to and from a JSON object with three required keys. fromJson
 * reads two strings through one String adapter and reads the nested confirmation_dialog object
 * through the adapter Moshi supplies for ConfirmationDialog, skipping unknown keys. It builds the
 * response directly because no property has a default. toJson writes the same three keys in table
 * order and hands the nested object to that adapter.
 */
package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WhisperCallV1ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WhisperCallV1Response>() {

    /**
     * selectName returns indices 0 to 2 for these keys in this order, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "call_button_title",
        "confirmation_dialog",
        "phone_number",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "callButtonTitle")

    private val confirmationDialogAdapter: JsonAdapter<ConfirmationDialog> =
        moshi.adapter(ConfirmationDialog::class.java, emptySet(), "confirmationDialog")

    override fun fromJson(reader: JsonReader): WhisperCallV1Response {
        var callButtonTitle: String? = null
        var confirmationDialog: ConfirmationDialog? = null
        var phoneNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any of the three keys is rejected at once with unexpectedNull,
                // which differs from how an absent key is handled.
                0 -> callButtonTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("callButtonTitle", "call_button_title", reader)
                1 -> confirmationDialog = confirmationDialogAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("confirmationDialog", "confirmation_dialog", reader)
                2 -> phoneNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
            }
        }
        reader.endObject()

        // An absent key is only detected here, after the whole object is consumed, and it raises
        // missingProperty for the first missing field in argument order.
        return WhisperCallV1Response(
            callButtonTitle ?: throw Util.missingProperty("callButtonTitle", "call_button_title", reader),
            confirmationDialog ?: throw Util.missingProperty("confirmationDialog", "confirmation_dialog", reader),
            phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
        )
    }

    /**
     * Null is refused; wrapping the adapter with nullSafe is the way to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, value: WhisperCallV1Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("call_button_title")
        stringAdapter.toJson(writer, value.callButtonTitle)
        writer.name("confirmation_dialog")
        confirmationDialogAdapter.toJson(writer, value.confirmationDialog)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WhisperCallV1Response)"
}
