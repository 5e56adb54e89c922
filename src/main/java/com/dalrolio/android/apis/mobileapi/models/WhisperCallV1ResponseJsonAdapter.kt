package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.JsonReader
import com.dalrolio.android.ek.o
import com.dalrolio.android.ek.w
import com.dalrolio.android.ek.z
import com.dalrolio.android.fk.b

class WhisperCallV1ResponseJsonAdapter(moshi: z) : o<WhisperCallV1Response>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "call_button_title",
        "confirmation_dialog",
        "phone_number",
    )

    private val stringAdapter: o<String> =
        moshi.d(String::class.java, emptySet(), "callButtonTitle")

    private val confirmationDialogAdapter: o<ConfirmationDialog> =
        moshi.d(ConfirmationDialog::class.java, emptySet(), "confirmationDialog")

    /**
     * All three fields are required; no defaults mask is kept, so a missing key fails after the
     * object ends.
     */
    override fun a(reader: JsonReader): WhisperCallV1Response {
        var callButtonTitle: String? = null
        var confirmationDialog: ConfirmationDialog? = null
        var phoneNumber: String? = null

        reader.b()
        while (reader.hasNext()) {
            when (reader.m(options)) {
                -1 -> {
                    // Unrecognised keys are consumed and dropped rather than raising an error.
                    reader.n()
                    reader.s()
                }
                0 -> callButtonTitle = stringAdapter.a(reader)
                    ?: throw b.n("callButtonTitle", "call_button_title", reader)
                // The nested dialog is parsed by its own adapter, which applies its own
                // required-field rules.
                1 -> confirmationDialog = confirmationDialogAdapter.a(reader)
                    ?: throw b.n("confirmationDialog", "confirmation_dialog", reader)
                2 -> phoneNumber = stringAdapter.a(reader)
                    ?: throw b.n("phoneNumber", "phone_number", reader)
            }
        }
        reader.g()

        // Missing keys are reported here, after the whole object is read, rather than while
        // parsing.
        return WhisperCallV1Response(
            callButtonTitle ?: throw b.g("callButtonTitle", "call_button_title", reader),
            confirmationDialog ?: throw b.g("confirmationDialog", "confirmation_dialog", reader),
            phoneNumber ?: throw b.g("phoneNumber", "phone_number", reader),
        )
    }

    override fun f(writer: w, value: WhisperCallV1Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.j("call_button_title")
        stringAdapter.f(writer, value.callButtonTitle)
        writer.j("confirmation_dialog")
        // The nested dialog is written through its own adapter, so it keeps that adapter's key
        // names and order.
        confirmationDialogAdapter.f(writer, value.confirmationDialog)
        writer.j("phone_number")
        stringAdapter.f(writer, value.phoneNumber)
        writer.h()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WhisperCallV1Response)"
}
